package com.cyrarex.app.aiphoto.best;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;
import com.photo.effects.master.R;

import app.listeners.FinishClickListener;

import progressdialog.AppInitializer;

public class SubscribeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscribe);

        getWindow().setNavigationBarColor(getResources().getColor(R.color.subscribe_background));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SubscribeFragment fragment = new SubscribeFragment();
        fragment.closeClickListener = new FinishClickListener(this);
        transaction.replace(R.id.container, fragment);
        transaction.commit();

        AppInitializer.dismissProgress();
    }
}
