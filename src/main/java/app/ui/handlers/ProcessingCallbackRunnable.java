/*
 * Reports the absence of a result: mode 0 calls onSuccess(null) and any other mode calls
 * onFailure(null).
 */
package app.ui.handlers;

import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;

public final class ProcessingCallbackRunnable implements Runnable {
  public final int mode;
  public final ProcessingFragment.ResultCallback callback;

  public ProcessingCallbackRunnable(ProcessingFragment.ResultCallback callback, int mode) {
    this.mode = mode;
    this.callback = callback;
  }

  @Override
  public void run() {
    if (mode == 0) {
      callback.onSuccess(null);
    } else {
      callback.onFailure(null);
    }
  }
}
