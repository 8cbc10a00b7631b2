/*
 * Two callbacks in one class, told apart by constructor. Built from a recent-video adapter, it is
 * a subscription callback: when the user is subscribed, it posts the video's photo as a sticky
 * SetPhotoMessage and opens the process screen. Built from a ProcessingResultHandler and a bitmap,
 * it is a token callback: it prepares the bitmap for upload and starts processing on a background
 * thread. The two Object fields hold the adapter or handler and the video or bitmap. Each method
 * must run only on an instance made by the matching constructor, or its casts throw.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import api.baiduai.ApiException;
import api.baiduai.BaiduAiClient;
import app.ui.handlers.BackgroundImageTask;
import app.ui.handlers.OversizeReplaceCallback;
import app.ui.handlers.ProcessingCompleteCallback;
import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.ProcessActivity;
import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.bean.SetPhotoMessage;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingImageUrlHandler;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingResultHandler;
import com.photo.effects.master.R;
import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class ProcessCallback implements SubscribeUtil.SubscribeCallback, BaiduAiClient.TokenCallback {
    public final Object adapter;
    public final Object video;

    public ProcessCallback(AnimDetailSelectPhotoActivity.RecentAdapter recentAdapter, VideoRecent videoRecent) {
        this.adapter = recentAdapter;
        this.video = videoRecent;
    }

    @Override
    public final void onResult(boolean activated) {
        AnimDetailSelectPhotoActivity.RecentAdapter recentAdapter = (AnimDetailSelectPhotoActivity.RecentAdapter) this.adapter;
        VideoRecent videoRecent = (VideoRecent) this.video;
        if (!SubscribeUtil.isSubscribed()) {
            recentAdapter.activity.startActivity(new Intent(recentAdapter.activity, SubscribeActivity.class));
            return;
        }
        final AnimDetailSelectPhotoActivity animDetailSelectPhotoActivity = recentAdapter.activity;
        final String photoId = videoRecent.getPhotoId();
        String before = videoRecent.getBefore();
        // The sticky message is posted before ProcessActivity starts. The intent also carries
        // process mode 2, the screen's style and the photoId.
        EventBus.getDefault().postSticky(new SetPhotoMessage(before, photoId));
        Intent intent = new Intent(animDetailSelectPhotoActivity, ProcessActivity.class);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("process", 2);
        intent.putExtra("style", animDetailSelectPhotoActivity.style);
        intent.putExtra("photoId", photoId);
        animDetailSelectPhotoActivity.startActivity(intent);
        // The select-photo screen finishes after launching, so it is removed from the back stack
        // beneath the process screen.
        animDetailSelectPhotoActivity.finish();
    }

    public ProcessCallback(ProcessingResultHandler processingResultHandler, Bitmap bitmap) {
        this.adapter = processingResultHandler;
        this.video = bitmap;
    }

    /** A failed token request ends processing as a failed request does, with the server error. */
    @Override
    public final void onFailure(Throwable error) {
        ProcessingImageUrlHandler handler = new ProcessingImageUrlHandler((ProcessingResultHandler) this.adapter);
        // The error becomes an ApiException with code -1, a fixed message and the throwable's
        // text. It is passed on with a null second argument.
        new ProcessingCompleteCallback(handler, 1).onResult(new ApiException(-1, "Request failed", String.valueOf(error)), null);
    }

    /** Shrinks the picked bitmap to an uploadable size and starts processing, or asks for another photo. */
    @Override
    public final void onReady() {
        ProcessingResultHandler processingResultHandler = (ProcessingResultHandler) this.adapter;
        Bitmap bitmap = (Bitmap) this.video;
        // Throws NullPointerException if the client instance is null.
        Objects.requireNonNull(BaiduAiClient.getInstance());
        if (bitmap != null) {
            // A width outside 10 to 3000 rescales the whole bitmap to width 3000 with the same
            // factor on both axes. For example, 4000x2000 gets factor 0.75 and becomes 3000x1500.
            // A width below 10 is scaled up by the same formula.
            if (bitmap.getWidth() < 10 || bitmap.getWidth() > 3000) {
                Matrix matrix = new Matrix();
                float width = 3000.0f / ((float) bitmap.getWidth());
                matrix.setScale(width, width);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // Height is checked after the width pass, on the bitmap that may already be rescaled.
            // For example, 2000x4000 passes the width check and is then scaled by 0.75 to
            // 1500x3000.
            if (bitmap.getHeight() < 10 || bitmap.getHeight() > 3000) {
                Matrix matrix = new Matrix();
                float height = 3000.0f / ((float) bitmap.getHeight());
                matrix.setScale(height, height);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // This first encoding at quality 100 is used only to measure the JPEG size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            try {
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Above 8,000,000 bytes the quality is cut in proportion and truncated to int. For
            // example, 10,000,000 bytes gives 100 * 0.8 = 80, and the bitmap is replaced by the
            // decoded re-encode. If an IOException is thrown before decoding, the previous bitmap
            // is kept.
            if (((double) byteArrayOutputStream.size()) > 8000000.0d) {
                int size = (int) (100.0d * (8000000.0d / ((double) byteArrayOutputStream.size())));
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, size, byteArrayOutputStream2);
                try {
                    byteArrayOutputStream2.flush();
                    byteArrayOutputStream2.close();
                    bitmap = BitmapFactory.decodeByteArray(byteArrayOutputStream2.toByteArray(), 0, byteArrayOutputStream2.size());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A ratio below 1:4 in either direction rejects the photo. For example, 3000x600 gives
            // 600/3000 = 0.2, so bitmap becomes null.
            if (((double) bitmap.getWidth()) / ((double) bitmap.getHeight()) < 0.25d || ((double) bitmap.getHeight()) / ((double) bitmap.getWidth()) < 0.25d) {
                bitmap = null;
            } else {
                ByteArrayOutputStream byteArrayOutputStream3 = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream3);
                try {
                    byteArrayOutputStream3.flush();
                    byteArrayOutputStream3.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            bitmap = null;
        }
        // A rejected or absent bitmap still proceeds when the fragment already holds a photoId. In
        // that case the background task receives a null bitmap.
        if (bitmap != null || processingResultHandler.fragment.photoId != null) {
            ProcessingFragment processingFragment = processingResultHandler.fragment;
            ProcessingImageUrlHandler processingImageUrlHandler = new ProcessingImageUrlHandler(processingResultHandler);
            new Thread(new BackgroundImageTask(processingFragment, bitmap, processingImageUrlHandler)).start();
            return;
        }
        ProcessingFragment processingFragment = processingResultHandler.fragment;
        // With neither a bitmap nor a photoId, the dialog offers to replace the photo. It is shown
        // only when getActivity() is non-null.
        processingFragment.progress.running = false;
        if (processingFragment.getActivity() != null) {
            new ConfirmDialog(processingResultHandler.fragment.getActivity(), R.string.image_oversize_tip, R.string.REPLACE, new OversizeReplaceCallback(processingResultHandler)).show();
        }
    }
}
