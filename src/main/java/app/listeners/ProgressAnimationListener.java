/*
 * Drives a ProgressCardView from a ValueAnimator. On each frame it copies the animated value into
 * the card's currentProgress and invalidates the card so it redraws.
 */
package app.listeners;

import android.animation.ValueAnimator;

import com.cyrarex.app.aiphoto.best.ProgressCardView;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressCardView card;

    public ProgressAnimationListener(ProgressCardView card) {
        this.card = card;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs Integer values, as ValueAnimator.ofInt produces; a float animator would
        // throw ClassCastException here.
        this.card.currentProgress = (int) animator.getAnimatedValue();
        this.card.invalidate();
    }
}
