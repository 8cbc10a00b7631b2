/*
 * Hosts the main screen: a two-tab pager holding a home fragment and a history fragment, plus a
 * camera button. onCreate restores any pending camera state, records itself in App.instance, and
 * starts GuideActivity if first_startup is unset. It then builds the views and fills
 * TextConstants.API_KEY and SECRET_KEY from raw resources. Tab and camera clicks reach private
 * handlers through static entry points. A photo request checks storage and camera permissions,
 * asks for them through a dialog and the system prompt when needed, and sends a capture intent
 * with a DCIM output file. On success it asks the media scanner to index that file.
 */
package com.cyrarex.app.aiphoto.best;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import api.baiduai.CallbackDispatcher;

import util.ContextUtil;

import base.BaseActivity;

import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.cyrarex.app.aiphoto.best.fragment.HistoryFragment;
import com.cyrarex.app.aiphoto.best.fragment.HomeFragment;
import com.photo.effects.master.R;

import app.listeners.MainClickListener;
import app.listeners.TextConstants;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    /**
     * The two request codes keep the permission result apart from the camera result.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    private final static int REQUEST_CAMERA = 2;
    /**
     * List order fixes the pager positions: 0 is home and 1 is history, which match showHomeTab
     * and showHistoryTab.
     */
    private final List<Fragment> fragments = Arrays.asList(
            new HomeFragment(),
            new HistoryFragment()
    );
    @BindView(R.id.bottom_navigation)
    public LinearLayout bottomNavigation;

    /**
     * Set by requestCamera and read in onActivityResult to build the scan Uri on Android N and
     * later.
     */
    private File cameraSavePath;
    @BindView(R.id.nav_home)
    public FrameLayout navHome;
    @BindView(R.id.nav_history)
    public FrameLayout navHistory;
    @BindView(R.id.container)
    public ViewPager2 container;
    @BindView(R.id.camera)
    public CardView camera;
    /**
     * The Uri given to the camera: a FileProvider content Uri on N and later, a file Uri before N.
     * Below N it is also the scan target.
     */
    private Uri imageUri;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A screen recreated while the camera was open gets back the photo it waits for.
        if (savedInstanceState != null) {
            cameraSavePath = (File) savedInstanceState.getSerializable("cameraSavePath");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // Stored before the guide starts, so GuideActivity can finish this activity when the user
        // backs out of its first page.
        App.instance.mainActivity = this;
        // The guide runs until its last page stores first_startup.
        if (!getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE).getBoolean("first_startup", false)) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        initView();
        // The key bytes come from the sign resource; the two encoded texts are decoded with them.
        try (InputStream inputStream = getResources().openRawResource(R.raw.sign)) {
            // available() is taken as the resource size, and the whole resource is read in one
            // call. The 16 bytes from offset 50 up to 65 become the key kept in
            // App.instance.cachedBytes.
            int i = inputStream.available();
            Log.e("L", "" + i);
            byte[] buffer = new byte[i];
            inputStream.read(buffer);
            App.instance.cachedBytes = Arrays.copyOfRange(buffer, 50, 50 + 16);
            // Each encoded resource is opened through an android.resource Uri built from the
            // package name and raw id. These two streams are closed by hand, because the
            // try-with-resources covers only the sign stream.
            InputStream firstStream = getContentResolver().openInputStream(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.encode_txt_1));
            i = firstStream.available();
            buffer = new byte[i];
            firstStream.read(buffer);
            firstStream.close();
            TextConstants.API_KEY = ContextUtil.decode(buffer, App.instance.cachedBytes);
            InputStream secondStream = getContentResolver().openInputStream(Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + R.raw.encode_txt_2));
            i = secondStream.available();
            buffer = new byte[i];
            secondStream.read(buffer);
            secondStream.close();
            TextConstants.SECRET_KEY = ContextUtil.decode(buffer, App.instance.cachedBytes);
        }  catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the bar colors and gives MainClickListener index 0 for the home view, 1 for history and
     * 2 for camera. Then it installs an adapter over the fixed fragments list.
     */
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));
        getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom_navigation));
        navHome.setOnClickListener(new MainClickListener(this, 0));
        navHistory.setOnClickListener(new MainClickListener(this, 1));
        camera.setOnClickListener(new MainClickListener(this, 2));
        // With swipes off, only the tab handlers change the page. An offscreen limit of 2 keeps
        // both tabs created.
        container.setUserInputEnabled(false);
        container.setOverScrollMode(View.OVER_SCROLL_NEVER);
        container.setOffscreenPageLimit(2);
        container.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), this.getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the same list instance for a position rather than building a new
                // fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
    }

    // Entry points for the click listeners and the permission dialog callback.
    public static void onCameraClick(MainActivity activity, View view) {
        activity.handleCameraClick(view);
    }

    public static void onHistoryClick(MainActivity activity, View view) {
        activity.showHistoryTab(view);
    }

    public static void onHomeClick(MainActivity activity, View view) {
        activity.showHomeTab(view);
    }

    public static void onPermissionAccepted(MainActivity activity) {
        activity.requestAppPermissions();
    }

    /**
     * The chosen tab is drawn fully opaque and the other at 0.3, and the page switches without
     * animation.
     */
    private void showHomeTab(View v) {
        navHome.setAlpha((float) 1.0);
        navHistory.setAlpha((float) 0.3);
        container.setCurrentItem(0, false);
    }

    private void showHistoryTab(View v) {
        navHistory.setAlpha((float) 1.0);
        navHome.setAlpha((float) 0.3);
        container.setCurrentItem(1, false);
    }

    /**
     * The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSIONS.
     */
    private void requestAppPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                REQUEST_PERMISSIONS);
    }

    /**
     * Goes straight to the camera only when both storage and camera are granted. Otherwise it
     * shows PermissionDialog with a CallbackDispatcher for this activity.
     */
    private void handleCameraClick(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
        ) {
            requestCamera();
        } else {
            new PermissionDialog(this, R.string.permission_dialog_content, new CallbackDispatcher(this)).show();
        }
    }

    private void requestCamera() {
        // The file name is the clock in milliseconds, so a clock reading of 123456789 gives
        // 123456789.jpg in the public DCIM folder.
        File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        cameraSavePath = new File(externalDir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From N on, a file Uri passed to another app is rejected. So a content Uri under the
        // authority packageName.fileprovider is used, with read permission granted on the intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", cameraSavePath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(cameraSavePath);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cameraSavePath", cameraSavePath);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled. On N and later the scan uses a file Uri
        // rebuilt from cameraSavePath, since imageUri there is a content Uri.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = Uri.fromFile(cameraSavePath);
            } else {
                uri = imageUri;
            }
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(uri);
            sendBroadcast(scanIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again rather than read from grantResults. The camera opens only if
        // both are now held, and a denial does nothing more.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                requestCamera();
            }
        }
    }
}
