package com.cyrarex.app.aiphoto.best;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseActivity;

import com.photo.effects.master.R;

import app.listeners.SettingsClickListener;

import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.app_version)
    public TextView appVersion;
    @BindView(R.id.terms_of_use)
    public TextView termsOfUse;
    @BindView(R.id.privacy_policy)
    public TextView privacyPolicy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));

        back.setOnClickListener(new SettingsClickListener(this, 0));

        appVersion.setText(String.format(Locale.getDefault(), "V%s", "1.0.0"));
        termsOfUse.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

        termsOfUse.setOnClickListener(new SettingsClickListener(this, 1));
        privacyPolicy.setOnClickListener(new SettingsClickListener(this, 2));
    }
}
