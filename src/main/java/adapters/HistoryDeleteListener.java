/*
 * Answers the confirm dialog for one history entry, which it finds through the adapter and the
 * position bound when the dialog opened; the negative button leaves the record alone.
 */
package adapters;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.UpdateHistoryMessage;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/** Removes a history photo once its delete is confirmed; the History tab then reloads. */
public final class HistoryDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistoryDeleteListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPositive() {
        // The entry is read at the stored position, so the adapter's list must be unchanged since
        // the dialog opened.
        App.boxStore.boxFor(History.class).remove(adapter.items.get(position));
        EventBus.getDefault().post(new UpdateHistoryMessage());
    }

    @Override
    public void onNegative() {
    }
}
