/*
 * Routes clicks on the detail screen to one of three actions chosen by the mode given at
 * construction. Mode 0 opens the camera once both storage-write and camera permissions are
 * granted; otherwise it shows a PermissionDialog whose callback is a CallbackDispatcher on the
 * activity. Mode 1 launches an image picker for a result. Any other value finishes the activity.
 */
package app.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import api.baiduai.CallbackDispatcher;
import com.cyrarex.app.aiphoto.best.DetailActivity;
import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.photo.effects.master.R;
import androidx.core.content.ContextCompat;

public final class DetailClickListener implements View.OnClickListener {

    public final int mode;
    public final DetailActivity activity;

    public DetailClickListener(DetailActivity activity, int form) {
        this.mode = form;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                DetailActivity activity = this.activity;
                // The camera opens only when both storage write and camera are granted. Otherwise a
                // dialog asks for them.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    activity.requestCamera();
                } else {
                    new PermissionDialog(activity, R.string.permission_dialog_content,
                            new CallbackDispatcher(activity)).show();
                }
                return;
            }

            case 1: {
                DetailActivity activity = this.activity;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setType("image/jpeg;image/png;image/bmp");
                // The picked image comes back to DetailActivity under request code 3, so its
                // result handling has to check for that same number.
                activity.startActivityForResult(intent, 3);
                return;
            }

            default:
                // Any mode other than 0 or 1, not only 2, closes the screen.
                this.activity.finish();
        }
    }
}
