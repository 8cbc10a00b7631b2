/*
 * Receives the outcome of a subscription attempt and passes it, with the click listener, to
 * FinishAfterRunnable.
 */
package app.ui.handlers;

import android.os.Handler;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;

/** The answer of a subscription attempt, handed to FinishAfterRunnable on the clicking thread. */
public final class GoogleSubscribeCallback implements SubscribeUtil.SubscribeCallback {
    public final SubscribeClickListener listener;
    public final Handler handler;

    public GoogleSubscribeCallback(SubscribeClickListener listener, Handler handler, int mode) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onResult(boolean subscribed) {
        // Whatever thread calls onResult, FinishAfterRunnable runs on the handler's looper.
        handler.post(new FinishAfterRunnable(listener, subscribed));
    }
}
