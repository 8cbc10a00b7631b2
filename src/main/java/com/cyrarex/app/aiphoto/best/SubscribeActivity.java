package com.cyrarex.app.aiphoto.best;

import android.os.Bundle;

import androidx.fragment.app.h_2;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;
import com.photo.effects.master.R;

import app.listeners.FinishClickListener;

import startup.AppInitializer;

public class SubscribeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.subscribe_background));

        h_2 transaction = getSupportFragmentManager().a();
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.closeListener = new FinishClickListener(this);
        transaction.e(R.id.container, fragment);
        transaction.c();

        AppInitializer.initialize();
    }
}
