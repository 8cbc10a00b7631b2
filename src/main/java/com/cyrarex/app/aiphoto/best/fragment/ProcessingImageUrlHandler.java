/*
 * Handles a processing failure that carries an image URL by building an ImageAnimTask and
 * dispatching it through the ProcessingFragment reached via the wrapped ProcessingResultHandler.
 * The URL is recorded on the fragment as pendingBefore before dispatch. Success falls through to
 * the interface's default onSuccess.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.graphics.Bitmap;

import api.baiduai.BaiduAiClient;
import app.imageanim.ImageAnimTask;
import app.ui.handlers.ProcessingCompleteCallback;

import java.util.Objects;

public class ProcessingImageUrlHandler implements ProcessingFragment.ProcessingListener {

    public final ProcessingResultHandler handler;

    public ProcessingImageUrlHandler(ProcessingResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        ProcessingFragment.ProcessingListener.super.onSuccess(bitmap);
    }

    @Override
    public void onFailure(String imageUrl) {
        // The handler gives up only when both the URL and the fragment's photoId are null. A null
        // URL with a photoId still dispatches a task, but with no source set.
        if (imageUrl == null && handler.fragment.photoId == null) {
            return;
        }
        handler.fragment.pendingBefore = imageUrl;
        Objects.requireNonNull(BaiduAiClient.getInstance());
        ImageAnimTask task = new ImageAnimTask();
        if (imageUrl != null) {
            task.source = imageUrl;
            // a data URI keeps only the encoded payload after the comma
            if (imageUrl.startsWith("data:image")) {
                String source = task.source;
                // For example, "data:image/png;base64,XYZ" becomes "XYZ". Without a comma, indexOf
                // gives -1, so the substring starts at 0 and the whole string is kept.
                task.source = source.substring(source.indexOf(",") + 1);
            }
            task.sourceType = 1;
        }
        // Both callbacks point back to this handler and differ only by the int tag, 0 for the
        // token result and 1 for the error result.
        task.tokenResult = new ProcessingCompleteCallback(this, 0);
        task.errorResult = new ProcessingCompleteCallback(this, 1);
        ProcessingFragment.dispatchTask(handler.fragment, task);
    }
}
