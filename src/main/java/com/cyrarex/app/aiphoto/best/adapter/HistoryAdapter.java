/*
 * Shows saved history as one row per date key, each row holding a title and a nested four-column
 * grid of that date's History items, handed to adapters.HistoryAdapter. Rows follow the map's key
 * order, which is copied into dates when the adapter is built. The empty flag is set in
 * getItemCount and read by onCreateViewHolder and onBindViewHolder, so both rely on RecyclerView
 * asking for the count before it creates or binds rows. The title and recycler fields live on the
 * adapter itself and are rebound through ButterKnife on each bind.
 */
package com.cyrarex.app.aiphoto.best.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.bean.History;
import com.photo.effects.master.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public final LinkedHashMap<String, List<History>> mData;
    /**
     * Row positions index into this list, which is filled once from the map's keys, so it has to
     * stay in step with mData's keys for the position-to-date lookup to hold.
     */
    public final List<String> dates = new ArrayList<>();
    public boolean empty = false;

    public HistoryAdapter(LinkedHashMap<String, List<History>> mData) {
        this.mData = mData;
        dates.addAll(mData.keySet());
    }

    @Override
    public int getItemCount() {
        empty = mData.isEmpty();
        // An empty history still shows one placeholder row
        if (empty) {
            return 1;
        }
        return mData.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With an empty map the count is 1 and empty is true, so the single row uses the
        // placeholder layout and onBindViewHolder returns at once for it.
        if (empty) {
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_empty, parent, false));
        }
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    /**
     * ButterKnife.bind fills these on each bind, so they always point at the row bound last and
     * only mean something inside onBindViewHolder.
     */
    @BindView(butterknife.R.id.title)
    public TextView title;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        if (empty) {
            return;
        }
        ButterKnife.bind(this, holder.itemView);
        title.setText(dates.get(position));
        GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 4);
        recycler.setLayoutManager(layoutManager);
        int space = holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // A recycled row already has its spacing.
        if (recycler.getItemDecorationCount() == 0) {
            recycler.addItemDecoration(new SpacingItemDecoration(space));
        }
        List<History> photos = mData.get(dates.get(position));
        if (photos != null) {
            recycler.setAdapter(new adapters.HistoryAdapter(photos));
        }
    }

    /**
     * Puts the same spacing on every side of each cell, so two neighbouring cells end up 2 ×
     * spacing apart while the outer edges get spacing once.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
            outRect.right = spacing;
        }
    }
}
