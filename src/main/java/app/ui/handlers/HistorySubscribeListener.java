/*
 * Opens SubscribeActivity from the history screen, built with the fragment's context at the moment
 * of the click and started by the fragment itself.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.listeners.ProgressClickListener;

import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.fragment.HistoryFragment;

public class HistorySubscribeListener extends ProgressClickListener {
  public final HistoryFragment fragment;

  public HistorySubscribeListener(HistoryFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void handleClick(View v) {
    Intent go_subscribe_activity = new Intent(fragment.getContext(), SubscribeActivity.class);
    fragment.startActivity(go_subscribe_activity);
  }
}
