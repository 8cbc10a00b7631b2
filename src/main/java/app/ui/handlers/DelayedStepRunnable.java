/*
 * Runs one delayed step of the subscribe card's pulse, chosen by mode and by the fragment's
 * pulseCount.
 */
package app.ui.handlers;

import android.os.Handler;

import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;

/**
 * The subscribe card's next pulse, as GuideDelayRunnable does for the guide: mode 0 sends another
 * ripple until three have run, then starts the card over a second later; any other mode starts it
 * over.
 */
public final class DelayedStepRunnable implements Runnable {
    public final SubscribeFragment fragment;
    public final int mode;

    public DelayedStepRunnable(SubscribeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode != 0) {
            fragment.resetAnimations();
        } else if (fragment.pulseCount < 3) {
            fragment.showRippleAnimation();
        } else {
            // With mode 0 and pulseCount at 3 or more, a mode 1 step is posted 1000 ms later and
            // then calls resetAnimations; the no-argument Handler needs a looper on the calling
            // thread.
            new Handler().postDelayed(new DelayedStepRunnable(fragment, 1), 1000L);
        }
    }
}
