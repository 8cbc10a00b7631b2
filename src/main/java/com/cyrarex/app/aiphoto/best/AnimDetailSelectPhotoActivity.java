/*
 * Shows a looping preview clip for one animation style and takes a face photo, either from a
 * camera capture or from an image returned for request code 3, then hands that photo's URI and the
 * style to ProcessActivity and closes. The "style" extra picks the clip from styleResIds. Camera
 * capture runs in steps: a granted permission result calls requestCamera, which writes to
 * outputFile and starts the camera for request 2, and onActivityResult then builds a file URI from
 * outputFile or cameraUri. Both fields are saved and restored so a recreated screen can still
 * resolve that result. Stored recents, newest first, fill the grid below.
 */
package com.cyrarex.app.aiphoto.best;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent;
import com.photo.effects.master.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.listeners.FinishClickListener;
import app.listeners.RecentDateComparator;
import app.listeners.RecentDeleteClickListener;
import app.listeners.RecentSubscribeClickListener;
import app.listeners.VideoLoopListener;
import app.listeners.VideoPreparedListener;

/**
 * 动图详情选择照片
 */
@SuppressLint("NonConstantResourceId")
public class AnimDetailSelectPhotoActivity extends BaseActivity {

    /**
     * Used for style when the launching intent has no "style" extra; index 0 is the first clip in
     * styleResIds.
     */
    public static final int INITIAL_STYLE = 0;

    @BindView(butterknife.R.id.title)
    public TextView title;
    @BindView(R.id.camera)
    public CardView camera;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.video)
    public VideoView video;
    @BindView(R.id.add_photo)
    public CardView addPhoto;
    @BindView(R.id.recent_label)
    public TextView recentLabel;
    @BindView(R.id.recent)
    public GridView recent;

    public Uri cameraUri;
    public File outputFile;
    /**
     * Index into styleResIds; a value outside 0..9 makes onCreate throw when it picks the clip.
     */
    public int style = INITIAL_STYLE;

    /**
     * Raw clip for each style, parallel to styleNames by index; both arrays hold ten entries.
     */
    public final int[] styleResIds = {R.raw.smile, R.raw.dance1, R.raw.dance2, R.raw.nod, R.raw.gratitude,
            R.raw.kiss, R.raw.wink_kiss, R.raw.eyebrows, R.raw.heartbeat, R.raw.sideview};
    public final String[] styleNames = {"smile", "dance1", "dance2", "nod", "gratitude", "kiss", "winkkiss",
            "wink", "heartbeat", "sideview"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anim_detail_select_photo);
        ButterKnife.bind(this);
        // A screen recreated while the camera was open gets back the photo it waits for.
        if (savedInstanceState != null) {
            outputFile = (File) savedInstanceState.getSerializable("outputFile");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        
        Intent startIntent = getIntent();
        style = startIntent.getIntExtra("style", INITIAL_STYLE);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        // All stored recents are loaded and sorted newest first; an empty list hides the label but
        // still installs an empty adapter.
        List<VideoRecent> recentList = App.boxStore.boxFor(VideoRecent.class).getAll();
        Collections.sort(recentList, RecentDateComparator.DESCENDING);
        recentLabel.setVisibility(recentList.isEmpty() ? View.GONE : View.VISIBLE);
        recent.setAdapter(new RecentAdapter(recentList));
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + styleResIds[style]));
        video.setOnPreparedListener(new VideoPreparedListener(this));
        video.setOnCompletionListener(new VideoLoopListener(this));
        camera.setOnClickListener(new AnimDetailSubscribeClickListener(this, this));
        addPhoto.setOnClickListener(new SubscribeClickListener(this, this));
        close.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Sends the chosen photo with the fixed process value 2 and the current style, grants the
     * receiver read access to the URI, then finishes so back navigation skips this picker.
     */
    public final void startProcess(Uri data) {
        Intent intent = new Intent(this, ProcessActivity.class);

               
        intent.setData(data);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("process", 2);
        intent.putExtra("style", style);
        startActivity(intent);
        finish();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath;
        Uri fileUri;
        // Request 2 is the capture started by requestCamera; its photo is located through the
        // saved fields, not through data.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                filePath = outputFile.getAbsolutePath();
            } else {
                filePath = cameraUri.getEncodedPath();
            }
            fileUri = Uri.fromFile(new File(filePath));
            startProcess(fileUri);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // Request code 3 supplies the image URI in data, which is passed on unchanged.
            fileUri = data.getData();
            startProcess(fileUri);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both permissions are checked again rather than read from grantResults, so the camera
        // starts only when camera and storage access are both held after request 1.
        if (requestCode == 1 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            requestCamera();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("outputFile", outputFile);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public final void requestCamera() {
        // Each call gets a new name from System.currentTimeMillis(), e.g. 1234567890123.jpg, in
        // the public DCIM folder.
        outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile needs a FileProvider declared with the authority packageName +
            // ".fileprovider", or it throws; the camera intent also gets a read grant.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Both overloads blank the window title and show the text in the bound title view instead, so
     * they need ButterKnife.bind to have run first.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle("");
        title.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle("");
        this.title.setText(title);
    }

    /**
     * Grid adapter over the stored recents; it holds its own list of the items and the holder last
     * built for each shown position.
     */
    public class RecentAdapter extends BaseAdapter {

        public class Holder {

            @BindView(R.id.image)
            public ImageView image;
            @BindView(R.id.card)
            public CardView card;
            @BindView(R.id.delete)
            public ImageView delete;

            public final View root;

            public Holder(View root) {
                this.root = root;
            }
        }

        public final AnimDetailSelectPhotoActivity activity = AnimDetailSelectPhotoActivity.this;
        /**
         * Filled from the constructor argument, so later adds or removes on the caller's list do
         * not show here.
         */
        public final List<VideoRecent> items = new LinkedList<>();
        public final List<Holder> holders = new ArrayList<>();

        public RecentAdapter(List<VideoRecent> items) {
            this.items.addAll(items);
        }

        public VideoRecent getRecent(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so ids do not tell items apart.
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View v;
            Holder holder;

            // convertView is ignored; a new row view and holder are made on every call.
            v = getLayoutInflater().inflate(R.layout.item_anim_recent, parent, false);
            holder = new Holder(v);
            // Appends when position is at or past the list's end, otherwise replaces the holder
            // stored at that index.
            if (position >= holders.size()) {
                holders.add(holder);
            } else {
                holders.set(position, holder);
            }
            ButterKnife.bind(holder, v);
            final VideoRecent recent = items.get(position);
            // The before image is stored as Base64 text; it is decoded to bytes, then to a Bitmap
            // that Glide center-crops into the row's image view.
            byte[] bytes = Base64.decode(recent.getBefore(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            AnimDetailSelectPhotoActivity activity = AnimDetailSelectPhotoActivity.this;
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(activity)
                    .load(bitmap)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(holder.image);
            // The row's listener gets the recent itself, while the delete icon's listener gets
            // only its position.
            v.setOnClickListener(new RecentSubscribeClickListener(this, recent));
            holder.delete.setOnClickListener(new RecentDeleteClickListener(this, position));
            return v;
        }
    }




}
