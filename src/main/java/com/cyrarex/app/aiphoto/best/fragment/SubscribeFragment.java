/*
 * Builds the subscription screen and keeps it animated. onCreateView binds the views, sets
 * placeholder prices, loads the first raw video, wires the plan and subscribe listeners and starts
 * a button pulse. resetAnimations queues a five-step scale pulse on the subscribe card, and
 * playNextAnimation plays the steps one at a time, removing each when it ends. When the queue
 * empties, showRippleAnimation adds a fading ripple behind the card and posts a
 * DelayedStepRunnable 300 ms later. onResume tints the system bars, fades in the close button and
 * starts the video with a completion listener that steps through animationRawIds. animationQueue
 * and pulseCount are shared by these methods and listeners.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photo.effects.master.R;

import app.ui.handlers.SubscribeClickListener;
import app.ui.handlers.VideoLoopListener;
import app.ui.handlers.VideoPreparedListener;
import app.ui.handlers.PlanClickListener;
import app.ui.handlers.DelayedStepRunnable;

import java.util.LinkedList;
import java.util.Queue;

@SuppressLint("NonConstantResourceId")
public class SubscribeFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.subscribe_month)
    public LinearLayout subscribeMonth;
    @BindView(R.id.subscribe_year)
    public LinearLayout subscribeYear;
    @BindView(R.id.subscribe)
    public CardView subscribe;
    @BindView(R.id.subscribe_container)
    public FrameLayout subscribeContainer;
    @BindView(R.id.continue_label)
    public TextView continueLabel;
    @BindView(R.id.free_label)
    public TextView freeLabel;
    @BindView(R.id.month_price)
    public TextView monthPrice;
    @BindView(R.id.year_price)
    public TextView yearPrice;
    @BindView(R.id.just)
    public TextView just;
    @BindView(R.id.video)
    public VideoView video;
    @BindView(R.id.placeholder)
    public View placeholder;
    @BindView(R.id.restore_purchases)
    public TextView restorePurchases;
    public View.OnClickListener closeClickListener;
    /**
     * Holds the pending pulse steps. The step at the head is the one currently playing.
     */
    public final Queue<Animation> animationQueue = new LinkedList<>();
    /**
     * Counts ripples shown since the last reset. resetAnimations sets it back to 0.
     */
    public int pulseCount = 0;
    public int videoIndex = 1;
    /**
     * Raw video resources played in the video view. Index 0 is loaded in onCreateView.
     */
    public final int[] animationRawIds = {
            R.raw.purchase_anim_1,
            R.raw.purchase_anim_2,
            R.raw.purchase_colorize_1,
            R.raw.purchase_enhance_1
    };

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.subscribe_background));
            getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.subscribe_background));
        }
        // Fades the close button in over 3000 ms.
        close.animate().alpha(1).setDuration(3000).start();
        if (getContext() != null) {
            // A one-element array lets the completion listener advance a shared index. It starts
            // at 1 because index 0 is already loaded.
            final int[] currentVideoIndex = {INITIAL_INDEX + 1};
            video.setOnCompletionListener(new VideoLoopListener(this, currentVideoIndex));
            video.start();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_subscribe, container, false);
        ButterKnife.bind(this, view);

        // Prices are filled with "0" when the view is created.
        monthPrice.setText(getString(R.string.subscribe_one_month, "0"));
        yearPrice.setText(getString(R.string.subscribe_one_year, "0"));
        just.setText(getString(R.string.subscribe_one_year_just_a_month, "0"));
        if (getContext() != null) {
            String videoPath = "android.resource://" +
                    getContext().getPackageName() +
                    "/" + animationRawIds[INITIAL_INDEX];
            video.setVideoURI(Uri.parse(videoPath));
        }
        video.setOnPreparedListener(new VideoPreparedListener(this, INITIAL_INDEX));
        restorePurchases.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        // One listener class serves restore, monthly and yearly, told apart by the tags 0, 1 and
        // 2.
        restorePurchases.setOnClickListener(new PlanClickListener(this, 0));
        close.setOnClickListener(closeClickListener);
        subscribeMonth.setOnClickListener(new PlanClickListener(this, 1));
        subscribeYear.setOnClickListener(new PlanClickListener(this, 2));
        subscribe.setOnClickListener(new SubscribeClickListener(this, getActivity()));
        resetAnimations();
        return view;
    }

    public final void resetAnimations() {
        animationQueue.clear();
        pulseCount = 0;
        // Ripples are inserted at index 0, so removing from the front clears earlier ripple views.
        for (int i = 0; i < subscribeContainer.getChildCount() - 2; i++) {
            subscribeContainer.removeViewAt(0);
        }
        // Each step starts at the scale where the previous one ended: 1 to 0.85, 1.05, 0.95, 1.02
        // and back to 1, about 1700 ms in total. All steps are pivoted at the card's centre, and
        // fillAfter holds each end scale until the next step starts.
        Animation scaleDown1 = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown1.setDuration(500);
        scaleDown1.setFillAfter(true);
        animationQueue.offer(scaleDown1);

        Animation scaleUp1 = new ScaleAnimation(0.85f, 1.05f, 0.85f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp1.setDuration(300);
        scaleUp1.setFillAfter(true);
        animationQueue.offer(scaleUp1);

        Animation scaleDown2 = new ScaleAnimation(1.05f, 0.95f, 1.05f, 0.95f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown2.setDuration(300);
        scaleDown2.setFillAfter(true);
        animationQueue.offer(scaleDown2);

        Animation scaleUp2 = new ScaleAnimation(0.95f, 1.02f, 0.95f, 1.02f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp2.setDuration(300);
        scaleUp2.setFillAfter(true);
        animationQueue.offer(scaleUp2);

        Animation scaleDown3 = new ScaleAnimation(1.02f, 1f, 1.02f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown3.setDuration(300);
        scaleDown3.setFillAfter(true);
        animationQueue.offer(scaleDown3);

        playNextAnimation();
    }

    public final void playNextAnimation() {
        // peek rather than poll leaves the running step at the head. onAnimationEnd removes it, so
        // an empty queue means the pulse has finished.
        Animation nextAnim = animationQueue.peek();
        if (nextAnim == null) {
            return;
        }

        nextAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationQueue.poll(); // 移除当前动画
                if (!animationQueue.isEmpty()) {
                    playNextAnimation(); // 播放下一个动画
                } else {
                    showRippleAnimation(); // 所有动画完成后的水波纹效果
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        subscribe.startAnimation(nextAnim);
    }

    public final void showRippleAnimation() {
        // 创建并启动水波纹动画
        if (getContext() != null) {
            View ripple = new View(getContext());
            // The ripple matches the card's height and sits behind the card because it is added at
            // index 0.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, subscribe.getHeight());
            int topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
            params.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.dp_16), topMargin, getContext().getResources().getDimensionPixelSize(R.dimen.dp_16), getContext().getResources().getDimensionPixelSize(R.dimen.dp_28));
            ripple.setLayoutParams(params);
            ripple.setBackgroundResource(R.drawable.bg_subscribe_anim); // 设置水波纹效果的背景资源
            subscribeContainer.addView(ripple, 0);

            // Passing true makes the scale and the fade share one interpolator.
            AnimationSet animationSet = new AnimationSet(true);

            // The ripple grows 1.3 times horizontally and 2.2 times vertically over 3000 ms. It is
            // fully transparent after 1500 ms, and fillAfter keeps it that way.
            Animation scale = new ScaleAnimation(1f, 1.3f, 1f, 2.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setDuration(3000);
            Animation alpha = new AlphaAnimation(1f, 0f);
            alpha.setDuration(1500);

            animationSet.addAnimation(scale);
            animationSet.addAnimation(alpha);
            animationSet.setFillAfter(true);

            ripple.startAnimation(animationSet);
        }
        // The count and the delayed step happen even when the fragment has no context and no
        // ripple was drawn.
        pulseCount++;
        // The no-argument Handler uses the calling thread's looper. That is the main thread here,
        // because the call comes from an animation callback.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedStepRunnable(this, 0), 300);
    }
}
