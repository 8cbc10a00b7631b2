/*
 * Follows the same flow as the detail screen's permission callback, but reaches the screen through
 * the activity field of an AnimDetailSubscribeClickListener. Unsubscribed users go to the
 * subscribe screen. For subscribed users, AppInitializer.dismissProgress is called first. The
 * camera is then requested if storage and camera permissions are both granted; otherwise a
 * permission dialog is shown. The dialog's listener is a new instance of this class, and
 * confirming it requests both permissions with request code 1.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrarex.app.aiphoto.best.AnimDetailSubscribeClickListener;
import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.photo.effects.master.R;
import progressdialog.AppInitializer;

public final class SelectPhotoPermissionCallback implements SubscribeUtil.SubscribeCallback, PermissionDialog.PermissionDialogListener {
    public final AnimDetailSubscribeClickListener activity;

    public SelectPhotoPermissionCallback(AnimDetailSubscribeClickListener animDetailSubscribeClickListener, int i) {
        this.activity = animDetailSubscribeClickListener;
    }

    @Override
    public void onConfirm() {
        ActivityCompat.requestPermissions(this.activity.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    @Override
    public void onResult(boolean activated) {
        AnimDetailSubscribeClickListener animDetailSubscribeClickListener = this.activity;
        if (!SubscribeUtil.isSubscribed()) {
            animDetailSubscribeClickListener.activity.startActivity(new Intent(animDetailSubscribeClickListener.activity, SubscribeActivity.class));
            return;
        }
        // dismissProgress runs only on the subscribed path, before the permission check. The
        // unsubscribed branch returns without calling it.
        AppInitializer.dismissProgress();
        if (ContextCompat.checkSelfPermission(animDetailSubscribeClickListener.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(animDetailSubscribeClickListener.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            animDetailSubscribeClickListener.activity.requestCamera();
        } else {
            // The new instance holds the same click listener, so its onConfirm requests
            // permissions on the same activity.
            new PermissionDialog(animDetailSubscribeClickListener.activity, R.string.permission_dialog_content, new SelectPhotoPermissionCallback(animDetailSubscribeClickListener, 1)).show();
        }
    }
}
