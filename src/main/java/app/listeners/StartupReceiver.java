package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrarex.app.aiphoto.best.App;
import util.ContextUtil;

public class StartupReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Pending reasons are drained only when a network is connected. Otherwise the broadcast does
        // nothing.
        if (ContextUtil.isNetworkConnected(context)) {
            App.drainPendingReasons();
        }
    }
}
