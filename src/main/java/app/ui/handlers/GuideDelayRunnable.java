/*
 * Mode 0 plays the guide's pulse effect while pageStep is below 3. From step 3 on, if animations
 * are enabled, it schedules mode 1 one second later, which queues the scale animations.
 */
package app.ui.handlers;

import android.os.Handler;

import com.cyrarex.app.aiphoto.best.fragment.GuideFragment;

public final class GuideDelayRunnable implements Runnable {
  public final int mode;
  public final GuideFragment fragment;

  public GuideDelayRunnable(GuideFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (mode != 0) {
      fragment.queueScaleAnimations();
      return;
    }
    if (fragment.pageStep < 3) {
      fragment.playPulseEffect();
    } else if (fragment.animationsEnabled) {
      new Handler().postDelayed(new GuideDelayRunnable(fragment, 1), 1000L);
    }
  }
}
