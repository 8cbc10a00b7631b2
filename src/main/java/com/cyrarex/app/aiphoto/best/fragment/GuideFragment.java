/*
 * One page of an onboarding guide: it plays one of three bundled videos chosen by pageIndex, shows
 * a matching title and animates its next-page button. queueScaleAnimations fills animationQueue
 * with five scale steps, and playNextAnimation runs them one at a time from each step's end
 * callback. After the last step, playPulseEffect adds a fading pulse behind the button and posts a
 * GuideDelayRunnable after 300 ms. clearAnimations empties the queue, resets pageStep and removes
 * pulse views; onPause and onResume use it together with animationsEnabled to stop and restart the
 * sequence.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photo.effects.master.R;

import app.ui.handlers.ContinueClickListener;
import app.ui.handlers.GuideDelayRunnable;
import app.listeners.VideoPreparedListener;

import java.util.LinkedList;
import java.util.Queue;

@SuppressLint("NonConstantResourceId")
public class GuideFragment extends Fragment {
    public static final int DEFAULT_PAGE = 0;
    /**
     * Index into the three guide videos and titles; it must be 0, 1 or 2, since videoList has only
     * three entries.
     */
    public int pageIndex = DEFAULT_PAGE;

    @BindView(R.id.next_page_container)
    public FrameLayout nextPageContainer;
    @BindView(R.id.next_page)
    public CardView nextPage;
    @BindView(butterknife.R.id.title)
    public TextView title;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.video)
    public VideoView video;

    /**
     * Pending button animations; the head stays queued while it runs and is removed only when it
     * ends.
     */
    public final Queue<Animation> animationQueue = new LinkedList<>();
    /**
     * Counts pulses played since the last clearAnimations, which resets it to 0.
     */
    public int pageStep = 0;
    /**
     * Lets onResume() restart the sequence only once views are bound. Before that, onCreateView starts
     * it.
     */
    public boolean viewCreated = false;
    /**
     * queueScaleAnimations starts playback only while this is true; onPause turns it off.
     */
    public boolean animationsEnabled = false;

    /** The framework's constructor: a recreated page reads its index from its arguments. */
    public GuideFragment() {
    }

    /**
     * Also stores the index in the arguments, so a page recreated through the no-argument
     * constructor reads the same index in onCreateView.
     */
    public GuideFragment(int pageIndex) {
        this.pageIndex = pageIndex;
        Bundle arguments = new Bundle();
        arguments.putInt("pageIndex", pageIndex);
        setArguments(arguments);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop the button animations
        animationsEnabled = false;
        clearAnimations();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The status and navigation bar colours set below take effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set on the window.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.background));
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        }

        if (viewCreated) {
            // Re-enable animations and restart them
            animationsEnabled = true;
            // Clearing first drops leftover steps and pulses from before the pause, so the
            // sequence restarts from the first shrink.
            clearAnimations();
            queueScaleAnimations();
        }
        video.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The arguments override the field, so the index survives recreation.
            pageIndex = getArguments().getInt("pageIndex");
        }

        int[] videoList = new int[]{
            R.raw.guide_0,
            R.raw.guide_1,
            R.raw.guide_2
        };
        // Builds an android.resource URI from the package name and a raw resource id; for example,
        // page 1 plays guide_1.
        video.setVideoURI(Uri.parse(new StringBuilder()
            .append("android.resource://")
            .append(getContext().getPackageName()).append("/")
            .append(videoList[pageIndex])
            .toString()));
        video.setOnPreparedListener(new VideoPreparedListener(this));
        viewCreated = true;

        // Index 0 maps to guide_title1, 1 to Popular_AI_Colorize, and any other index to
        // Popular_AI_Enhance.
        title.setText(
          pageIndex == 0 ?
            R.string.guide_title1 :
            pageIndex == 1 ?
            R.string.Popular_AI_Colorize :
            R.string.Popular_AI_Enhance
        );
        nextPage.setOnClickListener(ContinueClickListener.INSTANCE);

        animationsEnabled = true;
        queueScaleAnimations();
        return view;
    }

    /**
     * The five steps scale around the centre: 1.0 to 0.85 in 500 ms, then 0.85 to 1.05, 1.05 to
     * 0.95, 0.95 to 1.02 and 1.02 to 1.0 in 300 ms each, 1700 ms in all. Each step starts at the
     * scale the previous one ended at and keeps its end state through setFillAfter, so the button
     * does not jump between steps.
     */
    public final void queueScaleAnimations() {
        // Clear any existing animations
        clearAnimations();

        // Scale to 0.85 (shrink)
        ScaleAnimation shrink = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrink.setDuration(500);
        shrink.setFillAfter(true);
        animationQueue.offer(shrink);

        // Scale to 1.05 (overshoot)
        ScaleAnimation overshoot = new ScaleAnimation(0.85f, 1.05f, 0.85f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        overshoot.setDuration(300);
        overshoot.setFillAfter(true);
        animationQueue.offer(overshoot);

        // Scale to 0.95 (shrink)
        ScaleAnimation smallShrink = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        smallShrink.setDuration(300);
        smallShrink.setFillAfter(true);
        animationQueue.offer(smallShrink);

        // Scale to 1.02 (slight expansion)
        ScaleAnimation slightExpand = new ScaleAnimation(0.95f, 1.02f, 0.95f, 1.02f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        slightExpand.setDuration(300);
        slightExpand.setFillAfter(true);
        animationQueue.offer(slightExpand);

        //Scale back to normal size (1.0)
        ScaleAnimation back = new ScaleAnimation(1.02f, 1.0f, 1.02f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        back.setDuration(300);
        back.setFillAfter(true);
        animationQueue.offer(back);

        if (animationsEnabled) {
            // Start the first animation
            playNextAnimation();
        }
    }

    /**
     * Peeks rather than polls, so the running step stays at the head. Its end callback polls it,
     * then either recurses for the next step or, once the queue is empty, plays the pulse. An
     * empty queue returns at once.
     */
    public final void playNextAnimation() {
        Animation currentAnim = animationQueue.peek();
        if (currentAnim == null) return;
        currentAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationQueue.poll();
                if (!animationQueue.isEmpty()) playNextAnimation();
                else playPulseEffect();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Start the animation
        nextPage.startAnimation(currentAnim);
    }

    public final void playPulseEffect() {
        if (getContext() != null) {
            View pulse2 = new View(getContext());
            // Width -1 is MATCH_PARENT, and the height copies the button's height at this moment.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, nextPage.getHeight());
            int marginTop = getContext().getResources().getDimensionPixelSize(R.dimen.dp_44);
            int marginHorizontal = getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
            int marginBottom = getContext().getResources().getDimensionPixelSize(R.dimen.dp_28);
            lp.gravity = Gravity.BOTTOM;

            lp.setMargins(marginHorizontal, marginTop, marginHorizontal, marginBottom);
            pulse2.setLayoutParams(lp);
            pulse2.setBackgroundResource(R.drawable.bg_subscribe_anim);
            // Index 0 puts the pulse first in drawing order, behind the other children, which is
            // also where clearAnimations removes from.
            nextPageContainer.addView(pulse2, 0);

            AnimationSet animSet = new AnimationSet(true);
            // Scales the pulse to 1.3 times its width and 2.2 times its height over 3000 ms, while
            // the alpha fades it out in 1500 ms, so it is invisible for the second half of the
            // scale.
            ScaleAnimation scale = new ScaleAnimation(1.0f, 1.3f, 1.0f, 2.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(3000);
            scale.setFillAfter(true); // retain state
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setDuration(1500);
            alpha.setFillAfter(true); // retain state
            animSet.addAnimation(scale);
            animSet.addAnimation(alpha);
            animSet.setFillAfter(true);

            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            pulse2.startAnimation(animSet);
        }

        // This runs even without a context, so pageStep advances and the runnable is posted
        // whether or not a pulse was drawn.
        pageStep++;
        // new Handler() binds to the calling thread's looper, here the main thread where animation
        // callbacks arrive.
        new Handler().postDelayed(new GuideDelayRunnable(this, 0), 300);
    }

    public final void clearAnimations() {
        animationQueue.clear();
        pageStep = 0;
        // Removes every child but the last, taking each from index 0, where playPulseEffect
        // inserts pulses. With one other child plus three pulses, childCount is 4 and three views
        // are removed from the front. An empty container gives -1 and removes nothing.
        int pulses = nextPageContainer.getChildCount() - 1;
        for (int i = 0; i < pulses; i++) {
            View pulse = nextPageContainer.getChildAt(0);
            if (pulse.getAnimation() != null) {
                // Cancelling before clearAnimation ends the running pulse before its view is
                // detached.
                pulse.getAnimation().cancel();
            }
            pulse.clearAnimation();
            nextPageContainer.removeViewAt(0);
        }
    }
}
