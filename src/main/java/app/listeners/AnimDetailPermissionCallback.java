/*
 * Serves two roles for the detail screen. As a subscription callback it opens the subscribe screen
 * when the user is unsubscribed, calls requestCamera when storage and camera permissions are both
 * granted, and otherwise shows a permission dialog. As that dialog's listener it asks the system
 * for both permissions. The dialog is given a fresh instance of this same class, so one type
 * drives the whole chain from subscription to camera.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.photo.effects.master.R;

public final class AnimDetailPermissionCallback implements SubscribeUtil.SubscribeCallback, PermissionDialog.PermissionDialogListener {
    public final AnimDetailActivity activity;

    public AnimDetailPermissionCallback(AnimDetailActivity animDetailActivity, int i) {
        this.activity = animDetailActivity;
    }

    @Override
    public void onConfirm() {
        // Both permissions are asked for in one system prompt. The outcome arrives in the
        // activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    @Override
    public void onResult(boolean activated) {
        AnimDetailActivity animDetailActivity = this.activity;
        // The boolean result is not read; subscription is checked again here.
        if (!SubscribeUtil.isSubscribed()) {
            animDetailActivity.startActivity(new Intent(animDetailActivity, SubscribeActivity.class));
        } else if (ContextCompat.checkSelfPermission(animDetailActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(animDetailActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            // Reached only when subscribed and both checks return PERMISSION_GRANTED. A single
            // missing permission falls through to the dialog below.
            animDetailActivity.requestCamera();
        } else {
            new PermissionDialog(animDetailActivity, R.string.permission_dialog_content, new AnimDetailPermissionCallback(animDetailActivity, 1)).show();
        }
    }
}
