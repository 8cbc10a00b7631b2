/*
 * Prepared listener with one constructor per owner, each recording a type from 0 to 4 with its
 * owner. When the media is prepared, types 0 to 2 (the detail screen, the select-photo screen and
 * the result fragment) start playback. The guide fragment (3) and the home fragment (default) only
 * seek.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.GuideFragment;
import com.cyrarex.app.aiphoto.best.fragment.HomeFragment;

/** Starts the owner's video once prepared, or shows its first frame for the fragments that do not autoplay. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Must match the runtime class of target. Type 4, and any other unknown code, reaches the
     * default branch, which casts to HomeFragment.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0:
                ((AnimDetailActivity) target).video.start();
                return;
            case 1:
                ((AnimDetailSelectPhotoActivity) target).video.start();
                return;
            case 2:
                ((AnimProcessResultFragment) target).video.start();
                return;
            case 3:
                ((GuideFragment) target).video.seekTo(1);
                return;
            default:
                ((HomeFragment) target).faceVideo.seekTo(1);
                return;
        }
    }

    public VideoPreparedListener(AnimDetailActivity animDetailActivity) {
        this.type = 0;
        this.target = animDetailActivity;
    }

    public VideoPreparedListener(AnimDetailSelectPhotoActivity animDetailSelectPhotoActivity) {
        this.type = 1;
        this.target = animDetailSelectPhotoActivity;
    }

    public VideoPreparedListener(AnimProcessResultFragment animProcessResultFragment) {
        this.type = 2;
        this.target = animProcessResultFragment;
    }

    public VideoPreparedListener(GuideFragment guideFragment) {
        this.type = 3;
        this.target = guideFragment;
    }

    public VideoPreparedListener(HomeFragment homeFragment) {
        this.type = 4;
        this.target = homeFragment;
    }
}
