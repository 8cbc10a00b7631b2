/*
 * Home screen that offers three feature cards, plays a bundled video and opens the subscription
 * screen. The colorize, enhance and anim cards get a HomeClickListener with index 0, 1 and 2
 * respectively, and the subscribe frame opens SubscribeActivity. onResume calls
 * SubscribeUtil.isSubscribed and starts the video each time the screen returns.
 * onRequestPermissionsResult opens AnimDetailActivity with process 2 once write-storage access is
 * held after request code 0.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.photo.effects.master.R;

import app.ui.handlers.HomeClickListener;
import app.listeners.ProgressClickListener;
import app.listeners.VideoLoopListener;
import app.listeners.VideoPreparedListener;

import androidx.core.content.ContextCompat;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends Fragment {
    @BindView(R.id.subscribe)
    public FrameLayout subscribe;

    @BindView(R.id.colorize)
    public CardView colorize;
    @BindView(R.id.enhance)
    public CardView enhance;
    @BindView(R.id.anim)
    public CardView anim;

    @BindView(R.id.face_video)
    public VideoView faceVideo;
    @BindView(R.id.pro_anim)
    public ImageView proAnim;

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // The video source and listeners are set only when getContext() is non-null, but onResume() calls start on
        // the bound view either way.
        if (getContext() != null) {
            // Builds an android.resource URI from the package name and the home_page_batch raw
            // resource id.
            faceVideo.setVideoURI(Uri.parse(new StringBuilder()
                .append("android.resource://")
                .append(getContext().getPackageName())
                .append("/")
                .append(R.raw.home_page_batch)
                .toString()));
            faceVideo.setOnPreparedListener(new VideoPreparedListener(this));
            faceVideo.setOnCompletionListener(new VideoLoopListener(this));
        }
        colorize.setOnClickListener(new HomeClickListener(this, 0));
        enhance.setOnClickListener(new HomeClickListener(this, 1));
        anim.setOnClickListener(new HomeClickListener(this, 2));
        // ProgressClickListener is built with the hosting activity; this subclass supplies
        // handleClick, which opens SubscribeActivity.
        subscribe.setOnClickListener(new ProgressClickListener(getActivity()) {
            @Override
            public void handleClick(View view) {
                HomeFragment.this.startActivity(new Intent(HomeFragment.this.getContext(), SubscribeActivity.class));
            }
        });
        ((AnimationDrawable) proAnim.getDrawable()).start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SubscribeUtil.isSubscribed();
        faceVideo.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // As in AnimProcessResultFragment, the current permission state is read instead of
        // grantResults, so the activity opens whenever write access is held when the result
        // arrives.
        if (requestCode == 0 && getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(getContext(), AnimDetailActivity.class);
                intent.putExtra("process", 2);
                startActivity(intent);
            }
        }
    }
}
