package com.cyrarex.app.aiphoto.best;

import android.content.Context;
import android.view.View;

import api.baiduai.CallbackDispatcher;

import app.listeners.ProgressClickListener;

public class SubscribeClickListener extends ProgressClickListener {
    public final AnimDetailSelectPhotoActivity activity;

    public SubscribeClickListener(AnimDetailSelectPhotoActivity view, Context context) {
        super(context);
        activity = view;
    }

    @Override
    public void handleClick(View v) {
        SubscribeUtil.updateSubscribe(activity, new CallbackDispatcher(this));
    }
}
