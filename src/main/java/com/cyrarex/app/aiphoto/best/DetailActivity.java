/*
 * Explains one photo feature and collects a photo for it, from a camera capture or from an image
 * returned for request code 3, then forwards the URI to ProcessActivity with the same "process"
 * value it was started with. That value, 0 or 1, picks the title, texts and two sample images; any
 * other value leaves the layout's defaults. A granted permission result for request 1 calls
 * requestCamera, which starts the camera for request 2, and onActivityResult turns outputFile or
 * cameraUri into a file URI. Both fields are kept through the saved instance state.
 */
package com.cyrarex.app.aiphoto.best;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photo.effects.master.R;

import java.io.File;

import app.listeners.DetailClickListener;

@SuppressLint("NonConstantResourceId")
public class DetailActivity extends BaseActivity {

    /**
     * Used when the launching intent has no "process" extra, and it selects the first branch in
     * onCreate.
     */
    public static final int DEFAULT_PROCESS = 0;

    @BindView(butterknife.R.id.title)
    public TextView title;
    @BindView(R.id.sub_title)
    public TextView subTitle;
    @BindView(R.id.detail_title)
    public TextView detailTitle;
    @BindView(R.id.detail_description)
    public TextView detailDescription;
    @BindView(R.id.camera)
    public CardView camera;
    @BindView(R.id.add_photo)
    public CardView addPhoto;
    @BindView(R.id.close)
    public ImageView close;
    @BindView(R.id.detail_image1)
    public ImageView detailImage1;
    @BindView(R.id.detail_image2)
    public ImageView detailImage2;

    public Uri cameraUri;
    public File outputFile;
    public int process = DEFAULT_PROCESS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        // A screen recreated while the camera was open gets back the photo it waits for.
        if (savedInstanceState != null) {
            outputFile = (File) savedInstanceState.getSerializable("outputFile");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        Intent intent = getIntent();
        process = intent.getIntExtra("process", DEFAULT_PROCESS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.background));
        // setTitle writes into the title view, which ButterKnife.bind above has already set.
        if (process == 0) {
            setTitle(R.string.AI_Colorize);
            subTitle.setText(R.string.AI_Colorize_info);
            detailTitle.setText(R.string.detail_title_colorize);
            detailDescription.setText(R.string.detail_description_colorize);
            detailImage1.setImageResource(R.drawable.sub_colorize_detail_img1);
            detailImage2.setImageResource(R.drawable.sub_colorize_detail_img2);
        } else if (process == 1) {
            setTitle(R.string.AI_Enhance);
            subTitle.setText(R.string.AI_Enhance_info);
            detailTitle.setText(R.string.detail_title_enhance);
            detailDescription.setText(R.string.detail_description_enhance);
            detailImage1.setImageResource(R.drawable.sub_colorize_detail_img3);
            detailImage2.setImageResource(R.drawable.sub_colorize_detail_img4);
        }
        // All three views share one listener class, told apart by the index 0, 1 or 2.
        camera.setOnClickListener(new DetailClickListener(this, 0));
        addPhoto.setOnClickListener(new DetailClickListener(this, 1));
        close.setOnClickListener(new DetailClickListener(this, 2));
    }



    /**
     * Passes this screen's process value on unchanged and finishes, so back navigation skips this
     * screen.
     */
    public final void startProcess(Uri data) {
        Intent intent = new Intent(this, ProcessActivity.class);

        intent.setData(data);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("process", process);

        startActivity(intent);
        finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String filePath;
        Uri fileUri;
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                filePath = outputFile.getAbsolutePath();
            } else {
                filePath = cameraUri.getEncodedPath();
            }
            fileUri = Uri.fromFile(new File(filePath));
            startProcess(fileUri);
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            // Request code 3 carries the chosen image URI in data, and data must be non-null.
            fileUri = data.getData();
            startProcess(fileUri);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both permissions are checked again rather than read from grantResults, so the camera
        // opens only when both are held after request 1.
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
        // Named from the current millisecond, e.g. 1234567890123.jpg, in the public DCIM folder.
        outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile needs a FileProvider whose authority is packageName + ".fileprovider";
            // the intent also carries a read grant.
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            cameraUri = Uri.fromFile(outputFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Both overloads clear the window title and write into the bound title view instead.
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


}
