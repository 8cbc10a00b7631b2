/*
 * Handles the outcome of AI processing for the processing screen, reaching the ProcessingFragment
 * through fragment.handler.fragment. Mode 0 receives a result URL and a photo id. With an id, it
 * downloads the video into the app's external files directory. With a null id, it stops the
 * progress animation at 100. Any other mode receives an ApiException and either offers to replace
 * an oversize image or shows a server-error toast and closes the screen.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.net.Uri;
import android.widget.Toast;

import api.baiduai.ApiException;
import app.ai.ResultCallback;

import com.cyrarex.app.aiphoto.best.ProgressCardView;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingImageUrlHandler;
import com.photo.effects.master.R;

import builders.FilePathBuilder;

import com.liulishuo.okdownload.DownloadTask;

public final class ProcessingCompleteCallback implements ResultCallback {
  /**
   * 0 treats result as the URL string; every other value treats it as an ApiException.
   */
  public final int mode;
  public final ProcessingImageUrlHandler fragment;

  public ProcessingCompleteCallback(ProcessingImageUrlHandler fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onResult(Object result, String photoId) {
    switch (mode) {
      case 0: {
        ProcessingFragment processing = fragment.handler.fragment;
        processing.pendingAfter = (String) result;
        // pendingAfter and photoId are stored even when no context is available to start the download.
        processing.photoId = photoId;
        // A null photoId takes the branch that completes the progress bar instead of downloading.
        if (photoId != null) {
          if (processing.getContext() != null) {
            String url = processing.pendingAfter;
            // The target directory is the app-specific external files folder.
            Uri uri = Uri.fromFile(processing.getContext().getExternalFilesDir(null));
            // Example: photoId "42" gives the name from build(...) followed by "_42.mp4".
            String fileName = FilePathBuilder.build(processing.taskOrder[processing.typeIndex]) + "_" + photoId + ".mp4";
            DownloadTask task = new DownloadTask(url, uri, 0, 4096, 16384, 65536, 2000, true, 3000, null, fileName, false,
                    false, null, null, null);
            // enqueued only when the task is neither completed nor already queued or running
            task.enqueue(new VideoDownloadListener(fragment));
          }
        } else {
          ProgressCardView progress = processing.progress;
          progress.animating = false;
          // Pending tick posts are removed before setting 100, so a late tick cannot change the
          // finished value.
          progress.handler.removeCallbacks(progress.tickRunnable);
          progress.setProgress(100);
        }
        return;
      }
      default: {
        ProcessingFragment processing = fragment.handler.fragment;
        ApiException exception = (ApiException) result;
        // Cleared before the activity check, so the animation flag stops even when no dialog or
        // toast can be shown.
        processing.progress.animating = false;
        int errorCode = exception.errorCode;
        // Without an activity, the error is not shown at all and the screen is not finished.
        if (processing.getActivity() != null) {
          Dialog dialog;
          // Both 216201 and 216202 show the oversize dialog.
          if (errorCode == 216201) {
            dialog = new ConfirmDialog(processing.getActivity(), R.string.image_oversize_tip, R.string.REPLACE,
                    new OversizeReplaceCallback(fragment));
            dialog.show();
          } else if (errorCode != 216202) {
            // Every other code shows a toast and closes the screen.
            Toast.makeText(processing.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
            if (processing.getActivity() != null) {
              processing.getActivity().finish();
            }
          } else {
            dialog = new ConfirmDialog(processing.getActivity(), R.string.image_oversize_tip, R.string.REPLACE,
                    new OversizeReplaceCallback(fragment));
            dialog.show();
          }
        }
        return;
      }
    }
  }
}
