/*
 * One click handler shared by several screens, with a constructor per owner class that records a
 * code from 0 to 6 next to the owner. onClick switches on that code and casts the stored owner
 * back to its class. Each activity owner is finished; the process screen may first report an exit.
 * The history fragment instead opens the settings screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import api.baiduai.BaiduAiClient;
import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.AnimProcessResultActivity;
import com.cyrarex.app.aiphoto.best.GuideActivity;
import com.cyrarex.app.aiphoto.best.ProcessActivity;
import com.cyrarex.app.aiphoto.best.ProcessResultActivity;
import com.cyrarex.app.aiphoto.best.SettingsActivity;
import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.fragment.HistoryFragment;

import java.util.Objects;

/** Closes the owning screen; for the history fragment it opens the settings instead. */
public final class FinishClickListener implements View.OnClickListener {
    /**
     * Set only by the constructor, and it must match the runtime class of view, because onClick
     * casts by it.
     */
    public final int value;
    /**
     * The owning activity or fragment, typed as Object so one field serves every constructor.
     */
    public final Object view;

    public FinishClickListener(AnimDetailSelectPhotoActivity animDetailSelectPhotoActivity) {
        this.value = 0;
        this.view = animDetailSelectPhotoActivity;
    }

    public FinishClickListener(AnimProcessResultActivity animProcessResultActivity) {
        this.value = 1;
        this.view = animProcessResultActivity;
    }

    public FinishClickListener(GuideActivity guideActivity) {
        this.value = 2;
        this.view = guideActivity;
    }

    public FinishClickListener(ProcessActivity processActivity) {
        this.value = 3;
        this.view = processActivity;
    }

    public FinishClickListener(ProcessResultActivity processResultActivity) {
        this.value = 4;
        this.view = processResultActivity;
    }

    public FinishClickListener(SubscribeActivity subscribeActivity) {
        this.value = 5;
        this.view = subscribeActivity;
    }

    public FinishClickListener(HistoryFragment historyFragment) {
        this.value = 6;
        this.view = historyFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.value) {
            case 0:
                ((AnimDetailSelectPhotoActivity) this.view).finish();
                return;
            case 1:
                ((AnimProcessResultActivity) this.view).finish();
                return;
            case 2:
                ((GuideActivity) this.view).finish();
                return;
            case 3:
                {
                    // When the client reports being initialized, Objects.requireNonNull throws
                    // NullPointerException if getInstance returns null; otherwise this step has no
                    // effect.
                    ProcessActivity processActivity = (ProcessActivity) this.view;
                    if (BaiduAiClient.isInitialized()) {
                        Objects.requireNonNull(BaiduAiClient.getInstance());
                    }
                    // reportExit runs only while the pager shows its first page. On any later page
                    // the screen just finishes.
                    if (processActivity.viewPager.getCurrentItem() == 0) {
                        processActivity.reportExit();
                    }
                    processActivity.finish();
                    return;
                }
            case 4:
                ((ProcessResultActivity) this.view).finish();
                return;
            case 5:
                ((SubscribeActivity) this.view).finish();
                return;
            default:
                {
                    // Code 6 falls to default, so any code above 5 is treated as the history
                    // fragment. Nothing is finished here; the settings screen is started on top.
                    Fragment historyFragment = (HistoryFragment) this.view;
                    historyFragment.startActivity(new Intent(historyFragment.getContext(), SettingsActivity.class));
                    return;
                }
        }
    }
}
