/*
 * Shows a finished animation video and lets the user save or share it. recordHistory sets
 * videoPath and may store a History record and post an UpdateHistoryMessage, which
 * HistoryFragment's updateData receives to reload its list. recordHistory has to run before
 * onCreateView, because a null path leaves the video and the save button unwired. saveVideoToLocal
 * copies the file into the public DCIM folder and announces it to the media scanner, while
 * shareVideo hands it to a chooser. onRequestPermissionsResult resumes one of the two actions,
 * chosen by pendingAction, once write-storage access is held.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.UpdateHistoryMessage;
import com.photo.effects.master.R;

import app.ui.handlers.AnimResultClickListener;
import app.listeners.VideoLoopListener;
import app.listeners.VideoPreparedListener;

import io.objectbox.Box;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class AnimProcessResultFragment extends Fragment {
    @BindView(R.id.video)
    public VideoView video;
    @BindView(R.id.save)
    public CardView save;

    /**
     * Path of the result video, set by recordHistory; while it is null, playback, saving and
     * sharing do nothing.
     */
    public String videoPath;
    private static final int REQ_PERMISSION_CODE = 1;
    private static final int PERMISSION_ACTION_SAVE = 1;
    /**
     * The action waiting on the permission request: PERMISSION_ACTION_SAVE means save, and any
     * other value, including the default 0, means share.
     */
    public int pendingAction = 0;

    public AnimProcessResultFragment() {

    }

    /**
     * The path is kept even when save is false or result is null, so the screen can still play a
     * result that is not recorded. The stored record has an empty before value, the result as
     * after, the current time in milliseconds as date and process as type.
     */
    public void recordHistory(int process, String result, boolean save) {
        videoPath = result;
        if (result == null || !save) return;
        Box<History> dao = App.boxStore.boxFor(History.class);
        History history = new History();
        history.setBefore("");
        history.setAfter(result);
        history.setDate(System.currentTimeMillis());
        history.setType(process);
        dao.put(history);
        // Posted after the put, so subscribers that reload from the box see the new record.
        EventBus.getDefault()
            .post(new UpdateHistoryMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_anim_process_result, container, false);
        butterknife.ButterKnife.bind(this, view);
        if (videoPath == null) return view;
        video.setOnPreparedListener(new VideoPreparedListener(this));
        video.setOnCompletionListener(new VideoLoopListener(this));
        // The file path is wrapped as a content URI under the app's FileProvider authority, the
        // package name plus ".fileprovider". The video gets a source only when a context exists.
        if (getContext() != null) video.setVideoURI(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(videoPath)));
        save.setOnClickListener(new AnimResultClickListener(this, 0));
        return view;
    }


    public final void saveVideoToLocal() {
        // The current time makes the file name: at 12345 ms it gives "AIPhoto_12345.mp4" inside
        // DCIM.
        String idx = String.format(Locale.getDefault(), "AIPhoto_%d", System.currentTimeMillis());
        Context context = getContext();
        String savedPath = null;

        if (context != null) {
            File mediaFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), idx + ".mp4");

            if (videoPath != null) {
                // The source is opened through the same FileProvider URI that playback uses, not
                // as a plain file.
                try (InputStream is = getContext().getContentResolver().openInputStream(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(videoPath)))) {
                    byte[] buff = new byte[is.available()];
                    int ignored = is.read(buff);
                    try (FileOutputStream fos = new FileOutputStream(mediaFile)) {
                        fos.write(buff);
                        fos.flush();
                    }
                } catch (IOException e) {
                    // A failed copy is printed, and no scan or success toast follows.
                    e.printStackTrace();
                    return;
                }
                // The scan broadcast makes the new file appear in gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(mediaFile));
                getContext().sendBroadcast(intent);
                // savedPath is set only after the copy and the broadcast. The toast below
                // therefore appears only when a context and a path existed and the copy threw no
                // IOException.
                savedPath = mediaFile.getAbsolutePath();
            }
        }
        if (savedPath != null) {
            Toast.makeText(getContext(), savedPath + " save success", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Offers the video to other apps through a chooser. It returns without effect when getContext() is null
     * or there is no path.
     */
    public final void shareVideo() {
        if (getContext() == null) return;

        Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/mp4");
            if (videoPath == null) return;
        // From Android N on, the stream is a content URI with a read grant for the receiving app;
        // older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "com.photo.effects.master.fileprovider", new File(videoPath)));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPath)));
            }
        startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The current permission state is checked instead of grantResults, so the pending action
        // runs whenever write access is held when the result arrives.
        if (requestCode == REQ_PERMISSION_CODE && getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction == PERMISSION_ACTION_SAVE) saveVideoToLocal();
                else shareVideo();
            }
        }
    }
}
