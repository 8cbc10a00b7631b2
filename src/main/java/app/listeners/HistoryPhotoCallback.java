/*
 * Token callback that, once the client is ready, queues one pending task of kind 11 and starts the
 * queue. The task carries the photoId of the item at the stored position, read from the items list
 * of the adapter held by a RecentDeleteConfirmListener.
 */
package app.listeners;

import api.baiduai.BaiduAiClient;
import app.imageanim.ImageAnimTask;
import com.cyrarex.app.aiphoto.best.RecentDeleteConfirmListener;
import task.PendingTask;

import java.util.HashMap;
import java.util.Objects;

public final class HistoryPhotoCallback implements BaiduAiClient.TokenCallback {
    public final RecentDeleteConfirmListener adapter;
    public final int position;

    public HistoryPhotoCallback(RecentDeleteConfirmListener recentDeleteConfirmListener, int i) {
        this.adapter = recentDeleteConfirmListener;
        this.position = i;
    }

    @Override
    public final void onReady() {
        RecentDeleteConfirmListener recentDeleteConfirmListener = this.adapter;
        int i = this.position;
        Objects.requireNonNull(BaiduAiClient.getInstance());
        ImageAnimTask imageAnimTask = new ImageAnimTask();
        String photoId = recentDeleteConfirmListener.adapter.items.get(i).getPhotoId();
        // The task's parameters go in a map under the key "photoId". HashMap accepts a null
        // photoId as a value.
        HashMap hashMap = new HashMap();
        hashMap.put("photoId", photoId);
        imageAnimTask.pending.offer(new PendingTask(11, hashMap));
        imageAnimTask.runNext();
    }
}
