/*
 * Shows History records as photo tiles in a RecyclerView. The adapter keeps its own copy of the
 * records and loads each record's after data with Glide, decoding it from base64 for colorize and
 * enhance and reading it as a file path for every other type. Taps on the tile and on its delete
 * button go to ItemClickListener together with the position bound at that moment.
 */
package adapters;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrarex.app.aiphoto.best.bean.History;
import com.photo.effects.master.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ItemClickListener;

/**
 * The photos of one day on the History tab. A photo opens its result, its delete button asks to
 * remove it.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ItemHolder> {
    /**
     * A copy filled once by the constructor, so later changes to the caller's list do not show
     * here; HistoryDeleteListener reads entries from it by position.
     */
    public final List<History> items = new ArrayList<>();

    public HistoryAdapter(List<History> items) {
        this.items.addAll(items);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        History history = items.get(position);
        // Colorize and enhance keep the result as a base64 image, the animations as a video file.
        boolean image = history.getType() == History.TYPE_COLORIZE || history.getType() == History.TYPE_ENHANCE;
        Glide.with(holder.image)
                .load(image ? Base64.decode(history.getAfter(), Base64.DEFAULT) : new File(history.getAfter()))
                .into(holder.image);
        // Holders are recycled, so both listeners are set again on every bind to carry the current
        // position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder));
        holder.delete.setOnClickListener(new ItemClickListener(this, holder.delete, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
