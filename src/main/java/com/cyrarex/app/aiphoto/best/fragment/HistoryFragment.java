/*
 * Lists stored History records grouped under day headings. onCreateView binds the views, wires the
 * subscribe and settings buttons, and fills the list by calling updateData directly. After that,
 * the same method runs on the main thread for each UpdateHistoryMessage posted while the fragment
 * is registered. updateData reads every record from the ObjectBox store, sorts them with
 * DateComparator.HISTORY_ORDER, and rebuilds historyByDate before handing it to a new
 * HistoryAdapter.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.adapter.HistoryAdapter;
import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.UpdateHistoryMessage;
import com.photo.effects.master.R;

import app.ui.handlers.HistorySubscribeListener;
import app.listeners.DateComparator;
import app.listeners.FinishClickListener;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class HistoryFragment extends Fragment {
    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.subscribe)
    public ImageView subscribe;
    @BindView(R.id.settings)
    public ImageView settings;
    @BindView(R.id.subscribe_anim)
    public ImageView subscribeAnim;
    @BindView(R.id.subscribe_container)
    public FrameLayout subscribeContainer;

    /**
     * Maps each heading to its records; LinkedHashMap keeps insertion order, so headings appear in
     * the order their first record had after sorting.
     */
    public final LinkedHashMap<String, List<History>> historyByDate = new LinkedHashMap<>();

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, view);
        subscribe.setOnClickListener(new HistorySubscribeListener(this, getActivity()));
        // Orientation 1 is vertical, and false keeps items in normal rather than reversed order.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        settings.setOnClickListener(new FinishClickListener(this));
        updateData(new UpdateHistoryMessage());
        ((AnimationDrawable) subscribeAnim.getDrawable()).start();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy(); updateData is delivered only between the two calls.
        EventBus.getDefault()
            .register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
            .unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * MAIN delivery keeps the recycler updates on the UI thread, wherever the message was posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateHistoryMessage event) {
        // Cleared first so a reload does not append to the old groups.
        historyByDate.clear();
        List<History> histories = App.boxStore.boxFor(History.class).getAll();
        Collections.sort(histories, DateComparator.HISTORY_ORDER);

        for (History history : histories) {
            Long date = history.getDate();
            String key = "";
            String dateKey = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
            String inputDateKey = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(date));

            // Days are compared as yyyyMMdd strings in local time, so any record from today's
            // calendar date goes under the Today heading.
            if (inputDateKey.equals(dateKey)) {
                key = getResources().getString(R.string.Today);
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date(date));
                // Calendar.MONTH is zero-based, matching the array order. A record from the fifth
                // day of the third month takes entry 2 and gets the key "05", a space, then that
                // entry.
                String month = Arrays.asList(getResources().getStringArray(R.array.months)).get(cal.get(Calendar.MONTH));
                String day = new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(date));
                key = String.format(Locale.getDefault(), "%s %s", day, month);
            }

            // Records with the same key share one list, created on the first record that produces
            // the key.
            if (!historyByDate.containsKey(key)) {
                historyByDate.put(key, new ArrayList<>());
            }
            List<History> inDateHistories = historyByDate.get(key);
            if (inDateHistories != null)
                inDateHistories.add(history);
        }

        // A fresh adapter on each reload shows the rebuilt map.
        recycler.setAdapter(new HistoryAdapter(historyByDate));
    }
}
