/*
 * A screen where the user picks an animation style from a grid and watches that style's preview
 * clip. It then passes a photo just taken with the camera to processing, or opens
 * AnimDetailSelectPhotoActivity when there is none. styleIndex is the shared choice: it picks the
 * clip, the highlighted cell and the style extra. A camera round trip goes from the permission
 * result to requestCamera, which stores the target file and URI, and then to onActivityResult,
 * which reads them back. These fields are saved with the instance state.
 */
package com.cyrarex.app.aiphoto.best;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.BaseActivity;

import com.photo.effects.master.R;

import app.listeners.AnimDetailClickListener;
import app.listeners.ItemClickListener;
import app.listeners.VideoLoopListener;
import app.listeners.VideoPreparedListener;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class AnimDetailActivity extends BaseActivity {

    @BindView(R.id.add_photo)
    public CardView addPhoto;
    @BindView(R.id.camera)
    public CardView camera;
    public static final int DEFAULT_STYLE = 0;
    public File photoFile;
    public Uri photoUri;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.styles)
    public GridView styles;
    @BindView(R.id.video)
    public VideoView video;

    /**
     * Indexes styleVideoRes and the grid items together, so it must stay below ten and below the
     * number of styles shown.
     */
    public int styleIndex = DEFAULT_STYLE;

    /**
     * One clip per style, in the same order as the icons and the animation_styles titles.
     */
    public final int[] styleVideoRes = {
            R.raw.smile,
            R.raw.dance1,
            R.raw.dance2,
            R.raw.nod,
            R.raw.gratitude,
            R.raw.kiss,
            R.raw.wink_kiss,
            R.raw.eyebrows,
            R.raw.heartbeat,
            R.raw.sideview
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anim_detail);
        ButterKnife.bind(this);
        // A screen recreated while the camera was open gets back the photo it waits for.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
            photoUri = savedInstanceState.getParcelable("photoUri");
            styleIndex = savedInstanceState.getInt("styleIndex");
        }
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        Map<String, Integer> data = new LinkedHashMap<>();
        // Titles come from resources and icons from the array below, matched by index, so the
        // title array must have at most ten entries.
        String[] titles = getResources().getStringArray(R.array.animation_styles);
        int[] iconIds = {R.drawable.ic_smile, R.drawable.ic_dance_1, R.drawable.ic_dance_2, R.drawable.ic_nod, R.drawable.ic_gratitude, R.drawable.ic_kiss, R.drawable.ic_wink_kiss, R.drawable.ic_eyebrows, R.drawable.ic_heartbeat, R.drawable.ic_sideview};
        for (int i = 0; i < titles.length; i++) {
            // Two equal titles would merge into a single cell that shows the later icon.
            data.put(titles[i], iconIds[i]);
        }
        this.styles.setAdapter(new StyleAdapter(data));
        playStylePreview();
        this.camera.setOnClickListener(new AnimDetailClickListener(this,0));
        this.addPhoto.setOnClickListener(new AnimDetailClickListener(this,1));
        this.close.setOnClickListener(new AnimDetailClickListener(this,2));
    }

    /**
     * A non-null photo goes straight to ProcessActivity, with process set to 2 and the photo as
     * the intent data. A null photo opens the selection screen instead. In both cases the style
     * travels as an extra, and the read-grant flag lets the next screen open the URI.
     */
    public final void launchProcessing(Uri input) {
        Intent intent;
        if (input != null) {
            intent = new Intent(this, ProcessActivity.class);
            intent.putExtra("process", 2);
            intent.setData(input);
        } else {
            intent = new Intent(this, AnimDetailSelectPhotoActivity.class);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("style", this.styleIndex);
        startActivity(intent);
    }

    public final void playStylePreview() {
        this.video.setVideoURI(Uri.parse(new StringBuilder("android.resource://").append(getPackageName()).append("/").append(this.styleVideoRes[this.styleIndex]).toString()));
        this.video.setOnPreparedListener(new VideoPreparedListener(this));
        this.video.setOnCompletionListener(new VideoLoopListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2 matches requestCamera's request code.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String path;
            // From Android N, photoUri is a FileProvider content URI whose path is not the file
            // path, so the stored File is used. Below N, photoUri is a file URI, and its path is
            // the file's path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                path = this.photoFile.getAbsolutePath();
            } else {
                path = this.photoUri.getEncodedPath();
            }
            launchProcessing(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions are needed before the camera is started.
        if (requestCode == 1 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            requestCamera();
        }
    }

    /**
     * Keeps the pending camera file and URI and the chosen style, because the activity can be
     * destroyed while the camera app is in front.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photoFile", photoFile);
        outState.putParcelable("photoUri", photoUri);
        outState.putInt("styleIndex", styleIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void requestCamera() {
        // Each capture gets a new file in the public DCIM directory, named by the current time in
        // milliseconds plus .jpg.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        this.photoFile = new File(storageDir, System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a file URI cannot be handed to another app, so the file is shared
            // through the FileProvider registered under the package name plus .fileprovider.
            this.photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", this.photoFile);
            captureIntent.addFlags(1);
        } else {
            this.photoUri = Uri.fromFile(this.photoFile);
        }
        // The output extra tells the camera app where to write the picture. Request code 2 routes
        // the result to onActivityResult.
        captureIntent.putExtra("output", this.photoUri);
        startActivityForResult(captureIntent, 2);
    }

    /**
     * Clears the window's own title and shows the text in the bound title view instead. title is
     * null until ButterKnife.bind runs in onCreate, so a call before then throws.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle("");
        this.title.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence value) {
        super.setTitle("");
        this.title.setText(value);
    }

    @BindView(R.id.sub_title)
    public TextView subTitle;
    @BindView(butterknife.R.id.title)
    public TextView title;

    /**
     * Grid adapter over the style entries. It highlights the cell at styleIndex and gives each
     * cell's click to ItemClickListener along with the cell's position and holder.
     */
    public class StyleAdapter extends BaseAdapter {
        public final AnimDetailActivity activity = AnimDetailActivity.this;
        /**
         * Holds the latest holder drawn for each position. A holder is appended when a position
         * past the end is drawn and replaced when that position is redrawn.
         */
        public final List<Holder> holders = new ArrayList<>();
        public final List<Map.Entry<String, Integer>> items = new LinkedList<>();

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is never reused, so each holder
            // belongs to exactly one drawn view.
            Holder holder = new Holder(AnimDetailActivity.this.getLayoutInflater().inflate(R.layout.item_animation_style, parent, false));
            if (position >= this.holders.size()) {
                this.holders.add(holder);
            } else {
                this.holders.set(position, holder);
            }
            ButterKnife.bind(holder, holder.itemView);
            Map.Entry<String, Integer> item = this.items.get(position);
            holder.title.setText(item.getKey());
            holder.icon.setImageResource(item.getValue().intValue());
            // The chosen style gets the highlighted look. -16777216 is opaque black (0xFF000000).
            if (position == styleIndex) {
                // Only the chosen cell is restyled. The other cells keep the layout's default
                // look, since each view here is freshly inflated.
                holder.iconView.setCardBackgroundColor(AnimDetailActivity.this.getResources().getColor(R.color.primary));
                holder.icon.setImageTintList(ColorStateList.valueOf(-16777216));
            }
            holder.itemView.setOnClickListener(new ItemClickListener(this, position, holder));
            return holder.itemView;
        }

        public StyleAdapter(Map<String, Integer> data) {
            this.items.addAll(data.entrySet());
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        public class Holder {
            @BindView(butterknife.R.id.icon)
            public ImageView icon;
            @BindView(R.id.icon_view)
            public CardView iconView;
            public final View itemView;
            @BindView(butterknife.R.id.title)
            public TextView title;

            public Holder(View itemView) {
                this.itemView = itemView;
            }
        }
    }

}
