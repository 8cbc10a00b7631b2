/*
 * Shows one processing result inside a ProcessResultFragment. onCreate registers for sticky
 * PutDataMessage events, then sets back to finish and share to a ProcessUpdateListener. Each
 * message saves its type, before and after values to history through the fragment, then puts the
 * fragment into the container view. Because the subscription is sticky, a message posted before
 * this activity exists is still delivered when it registers.
 */
package com.cyrarex.app.aiphoto.best;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.bean.PutDataMessage;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.photo.effects.master.R;

import app.listeners.FinishClickListener;

import app.ui.handlers.ProcessUpdateListener;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class ProcessResultActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.share)
    public ImageView share;
    /**
     * One fragment instance for the whole life of the activity, and every message replaces the
     * container with this same instance.
     */
    public final ProcessResultFragment result = new ProcessResultFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_result);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        back.setOnClickListener(new FinishClickListener(this));
        share.setOnClickListener(new ProcessUpdateListener(result,result.getActivity()));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDataPut(PutDataMessage message) {
        // History is saved through the fragment before the transaction attaches it.
        result.saveHistory(message.getType(), message.getBefore(), message.getAfter(), false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, result);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
