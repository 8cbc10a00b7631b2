/*
 * Handles a consent button of the SplashActivity dialog: it finds the hosting activity, closes the
 * dialog, then either finishes or saves consent and schedules the next screen.
 */
package listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;

import com.cyrarex.app.aiphoto.best.SplashActivity;
import com.cyrarex.app.aiphoto.best.dialog.PrivacyDialog;
import com.photo.effects.master.R;

import app.listeners.DeferredAction;

/**
 * A PrivacyDialog button: 0 declines and leaves the app; 1 agrees, stores privacy_shown and goes on
 * as a later launch does, to the main screen after the splash delay.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;
    public final int button;

    public PrivacyClickListener(PrivacyDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        Context context = dialog.getContext();
        // A dialog's context may be a wrapper, so base contexts are unwrapped until the Activity
        // appears; that chain must contain an Activity.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity splash = (Activity) context;
        dialog.dismiss();
        if (button != 1) {
            splash.finish();
            return;
        }
        splash.getSharedPreferences(splash.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_shown", true).apply();
        new Handler().postDelayed(new DeferredAction((SplashActivity) splash), 2000);
    }
}
