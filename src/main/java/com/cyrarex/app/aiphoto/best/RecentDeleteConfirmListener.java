package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.TextView;

import api.baiduai.AuthConfig;
import api.baiduai.BaiduAiClient;

import app.listeners.DateComparator;
import app.listeners.HistoryPhotoCallback;
import app.listeners.TextConstants;

import com.cyrarex.app.aiphoto.best.bean.VideoRecent;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;

import io.objectbox.Box;

import java.util.Collections;
import java.util.List;

public class RecentDeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final AnimDetailSelectPhotoActivity.RecentAdapter adapter;
    public final int position;

    public RecentDeleteConfirmListener(AnimDetailSelectPhotoActivity.RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPositive() {
        Box<VideoRecent> dao = App.boxStore.boxFor(VideoRecent.class);
        dao.remove(adapter.getRecent(position));
        AnimDetailSelectPhotoActivity activity = adapter.activity;
        List list = App.boxStore.boxFor(VideoRecent.class).getAll();
        Collections.sort(list, DateComparator.RECENT_ORDER);
        TextView recentLabel;
        int visibility;
        if (!list.isEmpty()) {
            recentLabel = activity.recentLabel;
            visibility = View.VISIBLE;
        } else {
            recentLabel = activity.recentLabel;
            visibility = View.GONE;
        }
        recentLabel.setVisibility(visibility);
        activity.recent.setAdapter(activity.new RecentAdapter(list));
        App app = App.instance;
        AuthConfig config = new AuthConfig(null);

        config.apiKey = TextConstants.API_KEY;
        config.secretKey = TextConstants.SECRET_KEY;

        BaiduAiClient.init2(app, config, new HistoryPhotoCallback(this, position));
    }

    @Override
    public void onNegative() {
    }
}
