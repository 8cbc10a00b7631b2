/*
 * Completion listener that loops a video by calling start again on the owner's video field when
 * playback ends. Each constructor records a type from 0 to 3 with its owner, and onCompletion
 * casts the owner back by that type. The home fragment uses its faceVideo field rather than video.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.cyrarex.app.aiphoto.best.AnimDetailActivity;
import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.HomeFragment;

/** Restarts the owner's video when playback completes, so it loops. The type selects the owner class. */
public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {
    /**
     * Must match the runtime class of target. Type 3, and any unknown code, reaches the default
     * branch, which casts to HomeFragment.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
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
            default:
                ((HomeFragment) target).faceVideo.start();
                return;
        }
    }

    public VideoLoopListener(AnimDetailActivity animDetailActivity) {
        this.type = 0;
        this.target = animDetailActivity;
    }

    public VideoLoopListener(AnimDetailSelectPhotoActivity animDetailSelectPhotoActivity) {
        this.type = 1;
        this.target = animDetailSelectPhotoActivity;
    }

    public VideoLoopListener(AnimProcessResultFragment animProcessResultFragment) {
        this.type = 2;
        this.target = animProcessResultFragment;
    }

    public VideoLoopListener(HomeFragment homeFragment) {
        this.type = 3;
        this.target = homeFragment;
    }
}
