/*
 * Click handler that only opens a delete confirmation dialog, on the adapter's activity, for the
 * recent item at a stored position. The removal itself is handed to RecentDeleteConfirmListener
 * with the same adapter and position.
 */
package app.listeners;

import android.view.View;

import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.RecentDeleteConfirmListener;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.photo.effects.master.R;

public final class RecentDeleteClickListener implements View.OnClickListener {
    public final AnimDetailSelectPhotoActivity.RecentAdapter adapter;
    public final int position;

    public RecentDeleteClickListener(AnimDetailSelectPhotoActivity.RecentAdapter recentAdapter, int i) {
        this.adapter = recentAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AnimDetailSelectPhotoActivity.RecentAdapter recentAdapter = this.adapter;
        int i = this.position;
        // The dialog's text and button label come from the delete_file_tip and DELETE string
        // resources.
        new ConfirmDialog(recentAdapter.activity, R.string.delete_file_tip, R.string.DELETE, new RecentDeleteConfirmListener(recentAdapter, i)).show();
    }
}
