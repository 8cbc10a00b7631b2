/*
 * Shows an animation result: it waits for a sticky PutDataMessage on the default EventBus, passes
 * its type and after data into the result fragment's history, then places that fragment in the
 * container. Registration happens in onCreate once the layout is set, and unregistration in
 * onDestroy.
 */
package com.cyrarex.app.aiphoto.best;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.bean.PutDataMessage;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.photo.effects.master.R;

import org.greenrobot.eventbus.EventBus;

import app.ui.handlers.AnimResultClickListener;

import app.listeners.FinishClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动图处理结果页面
 */
@SuppressLint("NonConstantResourceId")
public class AnimProcessResultActivity extends BaseActivity {

    
    public static final int DEFAULT_VALUE = 0;

    
    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.share)
    public ImageView share;


    /**
     * Created along with the activity, so the share listener wired in onCreate and onDataPut both
     * work on this same instance.
     */
    public final AnimProcessResultFragment resultFragment = new AnimProcessResultFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_result);
        ButterKnife.bind(this);

        // Because the subscription is sticky, a message posted before this activity existed is
        // delivered as soon as it registers, so the layout holding R.id.container must already be
        // set.
        EventBus.getDefault().register(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        back.setOnClickListener(new FinishClickListener(this));
        share.setOnClickListener(new AnimResultClickListener(resultFragment, 1));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataPut(PutDataMessage putDataMessage) {
        // The third argument is false; each delivery records history again and puts the fragment
        // back into the container.
        resultFragment.recordHistory(putDataMessage.getType(), putDataMessage.getAfter(), false);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.container, resultFragment);
        fm.commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
