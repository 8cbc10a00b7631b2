package com.cyrarex.app.aiphoto.best;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.dialog.PrivacyDialog;
import com.photo.effects.master.R;

import app.listeners.DeferredAction;

public class SplashActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));

        SharedPreferences sp = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        if (!sp.getBoolean("privacy_shown", false)) {
            new PrivacyDialog(SplashActivity.this, new PrivacyDialog.PrivacyDialogListener() {
            }).show();
        } else {
            new Handler().postDelayed(new DeferredAction(SplashActivity.this), 2000);
        }
    }
}
