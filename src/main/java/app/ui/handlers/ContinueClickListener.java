/*
 * Posts a new ContinueMessage to the default EventBus on each click, leaving the continue action
 * to whichever subscribers are registered.
 */
package app.ui.handlers;

import android.view.View;

import com.cyrarex.app.aiphoto.best.bean.ContinueMessage;
import com.cyrarex.app.aiphoto.best.fragment.GuideFragment;

import org.greenrobot.eventbus.EventBus;

public final class ContinueClickListener implements View.OnClickListener {
  /**
   * The listener holds no state, so one shared instance serves every view.
   */
  public static final ContinueClickListener INSTANCE = new ContinueClickListener();

  @Override
  public void onClick(View v) {
    int state = GuideFragment.DEFAULT_PAGE;
    EventBus.getDefault().post(new ContinueMessage());
  }
}
