/*
 * Answers the replace-photo dialog of a ProcessingFragment, reached through either the result
 * handler or the image-url handler. Replace starts a photo picker with the fragment's stage and
 * typeIndex so the same process can run again, and either button finishes the current activity.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;

import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.DetailActivity;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingImageUrlHandler;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingResultHandler;

/**
 * The dialog for an oversized or unusable photo: replace goes back to picking a photo for the same
 * process, the other button leaves.
 */
public final class OversizeReplaceCallback implements ConfirmDialog.ConfirmDialogListener {
    public final ProcessingFragment fragment;

    public OversizeReplaceCallback(ProcessingResultHandler handler) {
        this.fragment = handler.fragment;
    }

    public OversizeReplaceCallback(ProcessingImageUrlHandler handler) {
        // The image-url handler holds a result handler, and that handler's fragment is the one
        // used.
        this(handler.handler);
    }

    @Override
    public void onPositive() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Stage 2 opens AnimDetailSelectPhotoActivity; every other stage opens DetailActivity.
            Intent intent = new Intent(activity, fragment.stage == 2 ? AnimDetailSelectPhotoActivity.class : DetailActivity.class);
            intent.putExtra("process", fragment.stage);
            intent.putExtra("style", fragment.typeIndex);
            activity.startActivity(intent);
            // Finishing after the start leaves the picker on top; a detached fragment has no
            // activity, and then nothing happens.
            activity.finish();
        }
    }

    @Override
    public void onNegative() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
