/*
 * Handles a processed bitmap for a ProcessingFragment. When there is neither a bitmap nor a
 * photoId, it asks the user through a ConfirmDialog and finishes the activity. Otherwise it shows
 * any bitmap in the fragment's preview and starts BaiduAiClient initialization with the API
 * credentials, passing the bitmap on through a ProcessCallback. Failure falls through to the
 * interface's default onFailure.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.content.Intent;
import android.graphics.Bitmap;

import api.baiduai.AuthConfig;
import api.baiduai.BaiduAiClient;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.DetailActivity;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.photo.effects.master.R;

import app.listeners.ProcessCallback;
import app.listeners.TextConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class ProcessingResultHandler implements ProcessingFragment.ProcessingListener {

    public final ProcessingFragment fragment;

    public ProcessingResultHandler(ProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // With nothing to show and no photoId, the dialog is the only outcome. Both buttons finish
        // the current activity, and the early return keeps the client from being initialized.
        if (bitmap == null && fragment.photoId == null) {
            if (fragment.getActivity() != null) {
                // The dialog is only built while the fragment is attached. When getActivity() is
                // null, the method still returns without doing anything.
                new ConfirmDialog(fragment.getActivity(), R.string.image_oversize_tip, R.string.REPLACE, new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onNegative() {
                        // The negative choice reopens DetailActivity with the fragment's current
                        // stage under the "process" extra before finishing this activity.
                        Intent intent = new Intent(fragment.getContext(), DetailActivity.class);
                        intent.putExtra("process", fragment.stage);
                        fragment.startActivity(intent);
                        fragment.getActivity().finish();
                    }

                    @Override
                    public void onPositive() {
                        fragment.getActivity().finish();
                    }
                }).show();
            }
            return;
        }

        // This step is reached with a null bitmap only when photoId is set. In that case the
        // preview is left untouched, but initialization still runs.
        if (bitmap != null) {
            Glide.with(App.instance)
                    .load(bitmap)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(fragment.preview);
        }

        App app = App.instance;
        AuthConfig config = new AuthConfig(null);
        config.apiKey = TextConstants.API_KEY;
        config.secretKey = TextConstants.SECRET_KEY;
        // The ProcessCallback keeps this handler and the bitmap, which may be null, so work after
        // initialization continues with them.
        BaiduAiClient.init2(app, config, new ProcessCallback(this, bitmap));
    }

    @Override
    public void onFailure(String url) {
        ProcessingFragment.ProcessingListener.super.onFailure(url);
    }
}
