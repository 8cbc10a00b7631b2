package com.cyrarex.app.aiphoto.best;

import android.content.Context;
import android.view.View;

import app.listeners.ProgressClickListener;
import app.listeners.SelectPhotoPermissionCallback;

public class AnimDetailSubscribeClickListener extends ProgressClickListener {
    public final AnimDetailSelectPhotoActivity activity;
    public AnimDetailSubscribeClickListener(AnimDetailSelectPhotoActivity view, Context context) {
        super(context);
        activity = view;
    }

    @Override
    public void handleClick(View v) {
        SubscribeUtil.updateSubscribe(activity, new SelectPhotoPermissionCallback(this, 0));
    }
}
