/*
 * Starts the Google subscription flow for the subscribe screen, passing a GoogleSubscribeCallback
 * together with a Handler so the callback can post work back.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.listeners.ProgressClickListener;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;

public class SubscribeClickListener extends ProgressClickListener {
  public final SubscribeFragment fragment;

  public SubscribeClickListener(SubscribeFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public void handleClick(View v) {
    // Created during the click, so it is bound to the main thread's looper.
    Handler handler = new Handler();
    SubscribeUtil.initGoogleSubscribe(fragment.getActivity(), new GoogleSubscribeCallback(this, handler, 0));
  }
}
