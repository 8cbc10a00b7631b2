/*
 * Runs a four-page onboarding pager: three GuideFragment pages indexed 0 to 2, then a
 * SubscribeFragment. The pager ignores swipes, so the page moves forward only when a
 * ContinueMessage arrives over the default EventBus. The activity registers for that bus in
 * onCreate and leaves it in onDestroy. Reaching the last page recolors the system bars and stores
 * first_startup as true in the preferences file named after the app, which MainActivity checks
 * before launching this guide. Back steps one page toward the start, closes this activity on the
 * last page, and on the first page ends the whole app.
 */
package com.cyrarex.app.aiphoto.best;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Process;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.bean.ContinueMessage;
import com.cyrarex.app.aiphoto.best.fragment.GuideFragment;
import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;
import com.photo.effects.master.R;

import app.listeners.FinishClickListener;
import app.listeners.GuidePagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class GuideActivity extends BaseActivity {
    /**
     * Index of the first guide page, compared against in onBackPressed.
     */
    public static final int FIRST_PAGE = 0;

    /**
     * Fixed at four entries when the object is built, so fragments.size() - 1 (that is, 3) marks
     * the subscribe page in both onBackPressed and nextPage.
     */
    public final List<Fragment> fragments;

    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;

    /**
     * The pages are made before onCreate runs, and the subscribe page's close listener is handed
     * this activity.
     */
    public GuideActivity() {
        Fragment[] pages = new Fragment[4];
        pages[0] = new GuideFragment(0);
        pages[1] = new GuideFragment(1);
        pages[2] = new GuideFragment(2);
        SubscribeFragment subscribeFragment = new SubscribeFragment();
        subscribeFragment.closeClickListener = new FinishClickListener(this);
        pages[3] = subscribeFragment;
        fragments = Arrays.asList(pages);
    }

    @Override
    public void onBackPressed() {
        // On the subscribe page, back uses the default behaviour, which finishes this activity.
        if (viewPager.getCurrentItem() == fragments.size() - 1) {
            super.onBackPressed();
        } else if (viewPager.getCurrentItem() == FIRST_PAGE) {
            // Backing out of the first page finishes the main activity held in App.instance and
            // then kills the process. first_startup is written only on the last page, so it stays
            // unset here and the guide shows again at the next launch.
            App.instance.mainActivity.finish();
            Process.killProcess(Process.myPid());
        } else if (viewPager.getCurrentItem() > FIRST_PAGE) {
            // Any middle page steps back one page, with animation.
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1,true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // With swipes off, nextPage and onBackPressed are the only ways the page changes. An
        // offscreen limit of 4 keeps all four pages alive.
        viewPager.setUserInputEnabled(false);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new GuidePagerAdapter(this,getSupportFragmentManager(),getLifecycle()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextPage(ContinueMessage message) {
        // Moves forward one page unless already on the last one, and sets the bars to the guide
        // background. For example, a message on page 2 sets the current item to 3, and the block
        // below then runs in the same call.
        if (viewPager.getCurrentItem() < fragments.size() - 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.background));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
        // Runs on arrival at the last page and again for any later message while there, so the
        // subscribe colors and the first_startup flag are simply written again.
        if (viewPager.getCurrentItem() == fragments.size() - 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.subscribe_background));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.subscribe_background));
            getSharedPreferences(getString(R.string.app_name),MODE_PRIVATE)
                    .edit()
                    .putBoolean("first_startup",true)
                    .apply();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
