/*
 * Refreshes the subscription from the result screen through SubscribeUtil.updateSubscribe, handing
 * over a ProcessResultCallback that then saves the result image. Nothing happens while the
 * fragment has no activity.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.listeners.ProgressClickListener;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;

public class ProcessSubscribeListener extends ProgressClickListener {
  public final ProcessResultFragment fragment;

  public ProcessSubscribeListener(ProcessResultFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void handleClick(View v) {
    if (fragment.getActivity() != null) {
      SubscribeUtil.updateSubscribe(fragment.getActivity(), new ProcessResultCallback(this, 0));
    }
  }
}
