/*
 * Ends a ProcessingFragment's animation step when its download finishes. On success it records the
 * file's path in the fragment's pendingAfter and drives the ProgressCardView to 100; any other end
 * goes through ProcessingCompleteCallback with the generic error.
 */
package app.ui.handlers;

import com.cyrarex.app.aiphoto.best.ProgressCardView;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingImageUrlHandler;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import api.baiduai.ApiException;

/**
 * Waits for the animation video: once it is on disk, its path becomes the result and the progress
 * completes; a failed download ends as a service error.
 */
public final class VideoDownloadListener extends DownloadListener2 {
    public final ProcessingImageUrlHandler handler;

    public VideoDownloadListener(ProcessingImageUrlHandler handler) {
        this.handler = handler;
    }

    @Override
    public void taskStart(DownloadTask task) {
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        // Any end cause other than COMPLETED, such as an error or a cancel, takes this path with
        // the ERRORS entry for 1.
        if (cause != EndCause.COMPLETED) {
            new ProcessingCompleteCallback(handler, 1).onResult(ApiException.ERRORS.get(1), null);
            return;
        }
        ProcessingFragment processing = handler.handler.fragment;
        processing.pendingAfter = task.getFile().getAbsolutePath();
        ProgressCardView progress = processing.progress;
        // The tick runnable is removed first so the card's own ticking cannot move the progress
        // after it has been set to 100.
        progress.handler.removeCallbacks(progress.tickRunnable);
        progress.setProgress(100);
    }
}
