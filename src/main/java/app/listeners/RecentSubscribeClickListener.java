/*
 * Click handler for a recent video that starts the subscription check with a ProcessCallback built
 * from this adapter and video. That callback's onResult then opens either the subscribe screen or
 * the process screen for the video's photo.
 */
package app.listeners;

import android.view.View;

import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent;

public final class RecentSubscribeClickListener implements View.OnClickListener {
    public final AnimDetailSelectPhotoActivity.RecentAdapter adapter;
    public final VideoRecent video;

    public RecentSubscribeClickListener(AnimDetailSelectPhotoActivity.RecentAdapter recentAdapter, VideoRecent videoRecent) {
        this.adapter = recentAdapter;
        this.video = videoRecent;
    }

    @Override
    public final void onClick(View view) {
        AnimDetailSelectPhotoActivity.RecentAdapter recentAdapter = this.adapter;
        VideoRecent videoRecent = this.video;
        SubscribeUtil.updateSubscribe(recentAdapter.activity, new ProcessCallback(recentAdapter, videoRecent));
    }
}
