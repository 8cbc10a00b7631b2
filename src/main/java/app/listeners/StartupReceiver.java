package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrarex.app.aiphoto.best.App;
import util.ContextUtil;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Pending reasons are drained only when the context reports ready. Otherwise the broadcast
        // does nothing.
        if (ContextUtil.isReady(context)) {
            App.drainPendingReasons();
        }
    }
}
