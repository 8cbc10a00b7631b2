/*
 * Starts the fragment's video view once the clip set on it has been prepared.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;

/** Plays a clip of the subscription page once it is prepared. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SubscribeFragment fragment;
    /** The clip's index in animationRawIds. */
    public final int index;

    public VideoPreparedListener(SubscribeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Starts fragment.video rather than the player that is passed in.
        fragment.video.start();
    }
}
