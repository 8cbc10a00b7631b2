/*
 * Shows an original and an AI-processed image side by side with a draggable divider, optionally
 * stores the pair as a History record, and writes the processed bitmap as a JPEG to DCIM to save
 * it to the gallery or share it. saveHistory must run before onCreateView, because the view sets
 * up the comparison only when both Base64 strings are already stored. onCreateView decodes the
 * processed image into resultBitmap. onRequestPermissionsResult then passes resultBitmap to
 * saveToGallery or shareBitmap, depending on saveMode. adjustSourceLayout re-clips the original
 * image to the divider's current position.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.listeners.DeferredAction;
import app.ui.handlers.ComparisonDragListener;
import app.ui.handlers.ProcessSubscribeListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.UpdateHistoryMessage;
import com.photo.effects.master.R;

import io.objectbox.Box;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

/**
 * AI处理结果展示Fragment，继承自Fragment，核心功能为对比展示前/后处理图片、保存历史记录、保存/分享处理后图片到相册
 */
@SuppressLint("NonConstantResourceId") // 忽略ButterKnife资源ID非常量警告
public class ProcessResultFragment extends Fragment {
    public static final int DEFAULT_TYPE = 0;

    // ButterKnife绑定的控件
    @BindView(R.id.preview) public ImageView preview; // 处理后图片预览控件
    @BindView(R.id.source) public ImageView source; // 原始图片展示控件
    @BindView(R.id.container) public CardView container; // 卡片容器
    @BindView(R.id.line) public View line; // 对比分割线
    @BindView(R.id.controller) public ImageView controller; // 滑动控制滑块
    @BindView(R.id.before_label) public CardView beforeLabel; // “原始图片”标签
    @BindView(R.id.after_label) public CardView afterLabel; // “处理后”标签
    @BindView(R.id.save) public CardView save; // 保存/分享按钮
    @BindView(R.id.thumbnail) public ImageView thumbnail; // 缩略图ImageView
    @BindView(R.id.thumbnail_container) public CardView thumbnailContainer; // 缩略图容器

    public int state = 0;
    public String beforeData; // 处理前图片的Base64编码数据
    public String afterData; // 处理后图片的Base64编码数据
    /**
     * Set only in onCreateView from afterData, and read by onRequestPermissionsResult as the image
     * to save or share.
     */
    public Bitmap resultBitmap; // 处理后的Bitmap（用于保存/分享）
    @BindView(R.id.source_frame) public AbsoluteLayout sourceFrame; // 原始图片容器（绝对布局）

    // 保存模式标记：1-保存到相册，其他-分享
    public int saveMode = 0;

    /**
     * 记录处理前后数据；需要时保存处理记录到数据库，并发布历史记录更新事件
     * @param type 处理类型
     * @param beforeData 处理前数据
     * @param afterData 处理后数据
     * @param pro 是否写入历史记录
     */
    public void saveHistory(int type, String beforeData, String afterData, boolean pro) {
        // Both fields are stored even when pro is false or a value is null, so the comparison view
        // still depends on these values whether or not a record is written.
        this.beforeData = beforeData;
        this.afterData = afterData;

        // 数据有效且需要记录时，保存记录
        if (beforeData != null && afterData != null && pro) {
            // Each call that passes the check builds a fresh History holding the Base64 strings
            // themselves, with the current epoch milliseconds as its date.
            Box<History> historyDao = App.boxStore.boxFor(History.class);
            History history = new History();
            history.setBefore(beforeData);
            history.setAfter(afterData);
            history.setDate(System.currentTimeMillis());
            history.setType(type);
            historyDao.put(history); // 保存记录到数据库
            // The event is posted only after put returns, so a subscriber that reloads history can
            // see the new record.
            EventBus.getDefault().post(new UpdateHistoryMessage()); // 发布更新事件
        }
    }

    /**
     * 保存Bitmap到系统相册（DCIM目录），生成带时间戳的文件名
     * @param resultBitmap 需保存的Bitmap
     */
    public final void saveToGallery(Bitmap resultBitmap) {
        // 生成文件名（格式：AIPhoto_时间戳）
        String name = String.format(Locale.getDefault(), "AIPhoto_%d", System.currentTimeMillis());
        // path stays null when the fragment has no context, which also skips the toast below.
        String path = null; // 系统相册中文件路径

        if (getContext() != null) { // 确保Fragment已关联
            // 获取系统DCIM目录（相册目录）
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The full name is "AIPhoto_" plus the current epoch milliseconds plus ".jpg", placed
            // directly in the public DCIM directory.
            File fileSavePath = new File(file, name + ".jpg"); // 拼接完整文件路径
            try {
                // 输出流写入Bitmap
                FileOutputStream outputStream = new FileOutputStream(fileSavePath);
                // JPEG quality ranges from 0 to 100, so 100 requests the highest quality.
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream); // 100%质量压缩
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                // A failed write is printed, and no scan or success toast follows.
                e.printStackTrace();
                return;
            }
            // 通知相册更新（使系统扫描到新文件）
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The media-scanner broadcast with a file Uri asks the system to index the new file so
            // that gallery apps list it.
            intent.setData(Uri.fromFile(fileSavePath));
            getContext().sendBroadcast(intent);
            path = fileSavePath.getAbsolutePath(); // 获取文件绝对路径
        }

        // A path is set only after the write and the scan broadcast both completed.
        if (path != null) {
            // 显示保存成功提示
            Toast.makeText(getContext(), path + " save success", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享Bitmap，先保存到DCIM目录再调用系统分享面板
     * @param resultBitmap 需分享的Bitmap
     */
    public final void shareBitmap(Bitmap resultBitmap) {
        // 生成带时间戳的文件名
        String name = String.format(Locale.getDefault(), "AIPhoto_%d", System.currentTimeMillis());
        String path = null;

        // Writes the same way as saveToGallery but sends no media-scanner broadcast, so the file
        // lands in DCIM without being announced.
        if (getContext() != null) { // 确保Fragment已关联
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File fileSavePath = new File(file, name + ".jpg");
            try {
                FileOutputStream outputStream = new FileOutputStream(fileSavePath);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                // A failed write opens no share sheet.
                e.printStackTrace();
                return;
            }
            path = fileSavePath.getAbsolutePath();
        }

        // Context is needed again for FileProvider and startActivity, and a non-null path means
        // the write succeeded.
        if (getContext() != null && path != null) {
            // 创建分享Intent
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            // 适配Android 7.0+的文件分享权限（使用FileProvider）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 生成FileProvider的Uri
                Uri uri = FileProvider.getUriForFile(getContext(), "com.photo.effects.master.fileprovider", new File(path));
                // The authority must match a FileProvider declared for the app that covers the
                // DCIM path, otherwise getUriForFile throws IllegalArgumentException.
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予临时读权限
            } else {
                // 低版本直接使用文件URI
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            }
            // createChooser always shows the picker, even if the user has set a default app for
            // image/jpeg.
            startActivity(Intent.createChooser(shareIntent, "")); // 调用系统分享面板
        }
    }

    /**
     * Builds the comparison only when both Base64 strings are set; otherwise it returns the bare
     * layout with no touch or click listeners and leaves resultBitmap unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.fragment_process_result, container, false);
        ButterKnife.bind(this, parent); // 绑定控件

        if (beforeData != null && afterData != null) { // 数据有效时初始化
            // 设置滑块控制滑动监听
            controller.setOnTouchListener(new ComparisonDragListener(this));
            // 解码处理前数据
            byte[] decode = Base64.decode(beforeData, Base64.DEFAULT);
            // The original is decoded into a local that feeds both source and thumbnail. The
            // processed image goes into resultBitmap, so saving and sharing reuse it without
            // decoding again.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            decode = Base64.decode(afterData, Base64.DEFAULT);
            resultBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

            // 加载图片到控件
            Glide.with(App.instance)
                    .load(bitmap)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(source);
            Glide.with(App.instance)
                    .load(bitmap)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(thumbnail);
            // After loading, DeferredAction is posted to container rather than run immediately,
            // because the freshly inflated views are not yet measured.
            Glide.with(App.instance)
                    .load(resultBitmap)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(preview);

            // 在卡片容器上延迟执行
            this.container.post(new DeferredAction(this));
            // 保存按钮点击监听（支持保存/分享分发）
            save.setOnClickListener(new ProcessSubscribeListener(this, getActivity()));
        }
        return parent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 权限请求结果回调，处理存储权限授权后的操作
     * @param requestCode 权限请求码
     * @param permissions 请求的权限列表
     * @param grantResults 授权结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Request code 1 is the storage request. The permission is re-read with
        // checkSelfPermission instead of from grantResults, and 0 equals
        // PackageManager.PERMISSION_GRANTED. saveMode 1 saves to the gallery, and any other value
        // shares.
        if (requestCode == 1) { // 自定义请求码1对应存储权限
            // 检查Fragment有效性及存储权限状态
            if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                // 根据保存模式执行操作
                if(saveMode == 1){
                    saveToGallery(resultBitmap);
                }else {
                    shareBitmap(resultBitmap);
                }
            }
        }
    }

    /**
     * 根据分割线位置调整原始图片容器及原始图片的布局
     */
    public final void adjustSourceLayout() {
        // Moves sourceFrame's left edge to sp pixels left of the divider, then shifts source by
        // the opposite amount so its position relative to the frame's parent never changes. For
        // example, with line.getLeft() at 300 and sp at 32, the frame starts at 268 and source
        // spans -268 to width-268 inside it, which is 0 to width outside.
        int sp = getResources().getDimensionPixelSize(R.dimen.dp_32); // 边距调整值
        // 调整原始图片容器布局（左边界位于分割线左侧sp像素）
        sourceFrame.layout(
                line.getLeft() - sp,
                sourceFrame.getTop(),
                sourceFrame.getRight(),
                sourceFrame.getBottom());
        // 调整原始图片位置
        source.layout(
                -line.getLeft() + sp,
                source.getTop(),
                container.getWidth() - line.getLeft() + sp,
                source.getBottom());
    }
}
