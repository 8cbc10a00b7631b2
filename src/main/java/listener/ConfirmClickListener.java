/*
 * Ties one ConfirmDialog button to the dialog's listener and dismisses the dialog before the
 * callback runs.
 */
package listener;

import android.view.View;

import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;

/** A ConfirmDialog button: 0 the negative one, 1 the positive one. Either closes the dialog. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int button;

    public ConfirmClickListener(ConfirmDialog dialog, int button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Closing first means the dialog is gone even if the callback starts another screen.
        dialog.dismiss();
        // Any button value other than 1 is treated as the negative one.
        if (button == 1) {
            dialog.listener.onPositive();
        } else {
            dialog.listener.onNegative();
        }
    }
}
