/*
 * Handles three kinds of item click, chosen by the constructor used: selecting a style in the
 * detail screen's style list, opening a saved history entry, and asking to delete one. Each
 * constructor stores a type code, the adapter, the item position and a holder-like object. onClick
 * casts target and holder back according to that code. Opening an entry posts its data as a sticky
 * EventBus message before starting the result screen, so the message is still held when that
 * screen subscribes.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import adapters.HistoryAdapter;
import adapters.HistoryDeleteListener;
import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.AnimProcessResultActivity;
import com.cyrarex.app.aiphoto.best.ProcessResultActivity;
import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.PutDataMessage;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.photo.effects.master.R;
import org.greenrobot.eventbus.EventBus;

/** Item clicks: 0 selects a style, 1 opens a history entry, 2 asks to delete a history entry. */
public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;
    /**
     * For types 0 and 1 this is a view holder. For type 2 it is an ImageView whose context hosts
     * the confirmation dialog.
     */
    public final Object holder;

    public ItemClickListener(AnimDetailActivity.StyleAdapter styleAdapter, int i, AnimDetailActivity.StyleAdapter.Holder holder) {
        this.type = 0;
        this.target = styleAdapter;
        this.position = i;
        this.holder = holder;
    }

    public ItemClickListener(HistoryAdapter historyAdapter, int i, HistoryAdapter.ItemHolder itemHolder) {
        this.type = 1;
        this.target = historyAdapter;
        this.position = i;
        this.holder = itemHolder;
    }

    public ItemClickListener(HistoryAdapter historyAdapter, ImageView imageView, int i) {
        this.type = 2;
        this.target = historyAdapter;
        this.holder = imageView;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                {
                    AnimDetailActivity.StyleAdapter styleAdapter = (AnimDetailActivity.StyleAdapter) this.target;
                    int i = this.position;
                    AnimDetailActivity.StyleAdapter.Holder holder = (AnimDetailActivity.StyleAdapter.Holder) this.holder;
                    ((AnimDetailActivity.StyleAdapter.Holder) styleAdapter.holders.get(styleAdapter.activity.styleIndex)).iconView.setCardBackgroundColor(Color.parseColor("#26FFFFFF"));
                    ((AnimDetailActivity.StyleAdapter.Holder) styleAdapter.holders.get(styleAdapter.activity.styleIndex)).icon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#99FFD11A")));
                    // Order matters here. The two lines above use the old styleIndex to restore
                    // the unselected colours on the previously chosen holder. Only then is the new
                    // index recorded and the clicked holder highlighted. Swapping these steps
                    // would leave the old style looking selected.
                    styleAdapter.activity.styleIndex = i;
                    holder.iconView.setCardBackgroundColor(styleAdapter.activity.getResources().getColor(R.color.primary));
                    holder.icon.setImageTintList(ColorStateList.valueOf(ViewCompat.MEASURED_STATE_MASK));
                    // Called only after styleIndex already holds the new index.
                    styleAdapter.activity.playStylePreview();
                    return;
                }
            case 1:
                {
                    HistoryAdapter historyAdapter = (HistoryAdapter) this.target;
                    int i = this.position;
                    HistoryAdapter.ItemHolder itemHolder = (HistoryAdapter.ItemHolder) this.holder;
                    // The message carries the entry's type, before value and after value. It is
                    // posted sticky before either result screen starts.
                    EventBus.getDefault().postSticky(new PutDataMessage(((History) historyAdapter.items.get(i)).getType(), ((History) historyAdapter.items.get(i)).getBefore(), ((History) historyAdapter.items.get(i)).getAfter()));
                    // Colorize and enhance entries open ProcessResultActivity. Every other type
                    // opens AnimProcessResultActivity.
                    if (((History) historyAdapter.items.get(i)).getType().intValue() == History.TYPE_COLORIZE || ((History) historyAdapter.items.get(i)).getType().intValue() == History.TYPE_ENHANCE) {
                        itemHolder.itemView.getContext().startActivity(new Intent(itemHolder.itemView.getContext(), ProcessResultActivity.class));
                        return;
                    }
                    Context context = itemHolder.itemView.getContext();
                    context.startActivity(new Intent(context, AnimProcessResultActivity.class));
                    return;
                }
            default:
                {
                    HistoryAdapter historyAdapter = (HistoryAdapter) this.target;
                    ImageView imageView = (ImageView) this.holder;
                    int i = this.position;
                    // Nothing is deleted here. Deleting is left to HistoryDeleteListener, which
                    // the dialog receives together with the adapter and position.
                    new ConfirmDialog(imageView.getContext(), R.string.delete_file_tip, R.string.DELETE, new HistoryDeleteListener(historyAdapter, i)).show();
                    return;
                }
        }
    }
}
