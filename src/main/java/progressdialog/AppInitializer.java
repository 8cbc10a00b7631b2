/*
 * Keeps one progress dialog in static fields: init builds it for a context, and dismissProgress
 * closes it and clears the fields so the next init starts fresh.
 */
package progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.photo.effects.master.R;

import progressconfig.ProgressConfig;

/**
 * The progress dialog shown while a click waits for the subscription check or the next screen.
 */
public final class AppInitializer {
    public static ProgressConfig config;
    public static Dialog dialog;
    public static TextView messageView;

    /** Builds the dialog for this context; ProgressClickListener shows it. */
    public static void init(Context context) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_progress);
        // The dialog is not cancelable, so the back key does not close it.
        dialog.setCancelable(false);
        messageView = dialog.findViewById(R.id.message);
        // With no config set, the message is empty.
        messageView.setText(config == null ? null : config.message);
    }

    /** Closes the dialog, if one is showing. */
    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        messageView = null;
    }
}
