/*
 * Posts one SubscribeUtil outcome to a stored callback when run. The outcome is fixed by mode: 0
 * is success, 1 failure, 2 cancel, and any other value pending.
 */
package app.listeners;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;

public final class SubscribeRunnable implements Runnable {

    public final int mode;
    public final SubscribeUtil.SubscribeCallback callback;

    public SubscribeRunnable(SubscribeUtil.SubscribeCallback callback, int mode) {
        this.mode = mode;
        SubscribeUtil.SubscribeCallback localCallback;
        // Every branch, default included, stores the given callback unchanged, so what the
        // constructor keeps does not depend on mode.
        switch (this.mode) {
            case 1:
                this.callback = callback;
                return;

            case 2:
                localCallback = callback;
                this.callback = localCallback;
                return;

            default:
                this.callback = callback;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SubscribeUtil.postSuccess(this.callback);
                return;

            case 1:
                SubscribeUtil.postFailure(this.callback);
                return;

            case 2:
                SubscribeUtil.postCancel(this.callback);
                return;

            default:
                // The default branch takes 3 and any other value, including negative ones, and
                // treats it as pending.
                SubscribeUtil.postPending(this.callback);
        }
    }
}
