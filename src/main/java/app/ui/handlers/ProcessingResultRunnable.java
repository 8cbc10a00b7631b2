/*
 * Delivers a result to the processing callback on whatever thread runs it. The Bitmap constructor
 * sets mode 0, and run() calls onSuccess with the bitmap. The String constructor sets mode 1, and
 * run() calls onFailure with the text.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;

public final class ProcessingResultRunnable implements Runnable {
  public final int mode;
  public final ProcessingFragment.ResultCallback callback;
  /**
   * Holds a Bitmap in mode 0 and a String in mode 1; run() casts it according to mode.
   */
  public final Object payload;

  public ProcessingResultRunnable(ProcessingFragment.ResultCallback callback, Bitmap result) {
    this.mode = 0;
    this.callback = callback;
    this.payload = result;
  }

  public ProcessingResultRunnable(ProcessingFragment.ResultCallback callback, String base64Result) {
    this.mode = 1;
    this.callback = callback;
    this.payload = base64Result;
  }

  @Override
  public void run() {
    if (mode == 0) {
      callback.onSuccess((Bitmap) payload);
    } else {
      callback.onFailure((String) payload);
    }
  }
}
