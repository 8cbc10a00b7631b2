/*
 * Forwards a click to one of MainActivity's static handlers, chosen by the mode given at
 * construction. Mode 0 goes to onHomeClick, 1 to onHistoryClick, and any other value to
 * onCameraClick. Each handler receives the activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.cyrarex.app.aiphoto.best.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int form) {
        this.mode = form;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MainActivity.onHomeClick(this.activity, view);
                return;

            case 1:
                MainActivity.onHistoryClick(this.activity, view);
                return;

            default:
                MainActivity.onCameraClick(this.activity, view);
        }
    }
}
