/*
 * Hosts a three-page pager that cannot be swiped, for processing a photo: a processing page, a
 * result page and an animated result page. onCreate installs a ProcessPagerAdapter, shows the
 * first page, and points the back view at FinishClickListener. It reads the process type, input
 * Uri, style index and photo id from the starting intent and writes them onto the processing
 * fragment in the fixed fragments list. System back always falls through to the default behaviour,
 * and on the first page it calls reportExit first.
 */
package com.cyrarex.app.aiphoto.best;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import api.baiduai.BaiduAiClient;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.photo.effects.master.R;

import app.listeners.FinishClickListener;
import app.listeners.ProcessPagerAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class ProcessActivity extends BaseActivity {
    public static final int FIRST_PAGE = 0;

    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.share)
    public ImageView share;
    @BindView(R.id.processing_title)
    public TextView processingTitle;

    /**
     * Intent extra process, 0 when absent, which is copied to the processing fragment's stage.
     */
    public int processType;
    /**
     * Fixed order: index 0 is the processing page that onCreate configures.
     */
    public final List<Fragment> fragments = Arrays.asList(
            new ProcessingFragment(),
            new ProcessResultFragment(),
            new AnimProcessResultFragment()
    );
    /**
     * Time in milliseconds that reportExit subtracts from the current clock.
     */
    public long startTime;

    @Override
    public void onBackPressed() {
        if (BaiduAiClient.isInitialized()) {
            Objects.requireNonNull(BaiduAiClient.getInstance());
        }
        // Both branches end in the default back behaviour. Only the first page runs reportExit
        // before it.
        switch (viewPager.getCurrentItem()) {
            case FIRST_PAGE:
                reportExit();
                super.onBackPressed();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        processType = getIntent().getIntExtra("process", 0);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new ProcessPagerAdapter(this, getSupportFragmentManager(), this.getLifecycle()));
        viewPager.setCurrentItem(FIRST_PAGE, false);
        back.setOnClickListener(new FinishClickListener(this));
        // Configures the list's own processing instance. stage comes from processType, inputUri
        // from the intent data, and typeIndex from extra style with default 0. photoId comes from
        // extra photoId, which is null if absent.
        ProcessingFragment processingFragment = (ProcessingFragment) fragments.get(0);
        processingFragment.stage = processType;
        processingFragment.inputUri = getIntent().getData();
        processingFragment.typeIndex = getIntent().getIntExtra("style", 0);
        processingFragment.photoId = getIntent().getStringExtra("photoId");
    }

    public final void reportExit() {
        // Whole seconds elapsed: startTime 10000 with a clock of 73500 gives 63500 / 1000 = 63,
        // stored as the string 63 with reason exit.
        String time = String.valueOf((System.currentTimeMillis() - startTime) / 1000);
        String reason = "exit";
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bundle.putString("reason", reason);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
