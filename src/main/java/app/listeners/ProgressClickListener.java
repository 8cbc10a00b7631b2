/*
 * Base click listener that shows a global progress dialog and then hands the click to the
 * subclass's handleClick. The dialog state lives in static fields of AppInitializer. Each click
 * therefore dismisses any earlier dialog, resets the config, re-initializes with this listener's
 * context, and shows the new dialog.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import progressconfig.ProgressConfig;
import progressdialog.AppInitializer;

public abstract class ProgressClickListener implements View.OnClickListener{
    public Context context;

    public ProgressClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Context context = this.context;
        AppInitializer.dismissProgress();
        try {
            AppInitializer.config = new ProgressConfig(null);
            AppInitializer.init(context);
            if (AppInitializer.dialog != null && AppInitializer.messageView != null) {
                // The message checked here is the literal null, so this always takes the first
                // branch: the message view is hidden and the dialog shows without text.
                if (TextUtils.isEmpty(null)) {
                    AppInitializer.messageView.setVisibility(View.GONE);
                } else {
                    AppInitializer.messageView.setVisibility(View.VISIBLE);
                    AppInitializer.messageView.setText(null);
                }
                AppInitializer.dialog.show();
            }
        } catch (Exception e) {
            Log.e(">>>MProgressDialog>>>",
                    new StringBuilder("MProgressDialog-showProgress\u5f02\u5e38:").append(e.toString()).toString());
        }
        // handleClick sits outside the try block, so subclasses still get the click when showing
        // the dialog threw and was only logged.
        handleClick(v);
    }

    public abstract void handleClick(View view);
}
