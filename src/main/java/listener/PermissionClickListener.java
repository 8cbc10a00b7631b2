/*
 * Dismisses the PermissionDialog on either button and reports only the positive button to its
 * listener; no callback tells the listener about a refusal.
 */
package listener;

import android.view.View;

import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;

/** A PermissionDialog button: 0 the negative one closes the dialog, 1 the positive one confirms. */
public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionDialog dialog;
    public final int button;

    public PermissionClickListener(PermissionDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Any value other than 1 only closes the dialog.
        if (button == 1) {
            dialog.listener.onConfirm();
        }
    }
}
