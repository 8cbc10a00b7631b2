/*
 * Advances the subscription page's clip loop on each completion; next is a one-element array, so
 * the position outlives each call and is shared with whoever created the listener.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.net.Uri;

import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;

/** When one clip of the subscription page ends, the next of animationRawIds plays, in turn. */
public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    public final SubscribeFragment fragment;
    /** The index of the clip to play next. */
    public final int[] next;

    public VideoLoopListener(SubscribeFragment fragment, int[] next) {
        this.fragment = fragment;
        this.next = next;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        int index = next[0];
        // With three clips and next[0] at 2, clip 2 plays and next[0] wraps to 0.
        next[0] = (index + 1) % fragment.animationRawIds.length;
        fragment.videoIndex = index;
        // Without a context the counters still move, but no clip is loaded.
        if (fragment.getContext() != null) {
            fragment.video.setVideoURI(Uri.parse("android.resource://" + fragment.getContext().getPackageName() + "/" + fragment.animationRawIds[index]));
            fragment.video.setOnPreparedListener(new VideoPreparedListener(fragment, index));
        }
    }
}
