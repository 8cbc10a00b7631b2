/*
 * Handles the settings screen's three buttons by mode. Mode 0 closes the screen. Mode 1 opens the
 * terms-of-service address from string resources through an ACTION_VIEW intent. Any other value
 * opens the privacy-policy address the same way.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import api.baiduai.BaiduAiClient;
import com.cyrarex.app.aiphoto.best.SettingsActivity;
import com.photo.effects.master.R;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int form) {
        this.mode = form;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Activity activity = this.activity;
                if (BaiduAiClient.isInitialized()) {
                    // If the client reports it is initialized but getInstance returns null,
                    // requireNonNull throws NullPointerException and finish below is never
                    // reached.
                    Objects.requireNonNull(BaiduAiClient.getInstance());
                }
                activity.finish();
                return;
            }

            case 1: {
                Activity activity = this.activity;
                // The link is read from R.string.terms_of_service, so changing the address only
                // means changing that resource.
                Uri uri = Uri.parse(activity.getString(R.string.terms_of_service));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }

            default: {
                Activity activity = this.activity;
                Uri uri = Uri.parse(activity.getString(R.string.privacy_policy));
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            }
        }
    }
}
