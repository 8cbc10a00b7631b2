/*
 * Shows a progress animation and a preview while an input image is processed on a background
 * thread, and turns the current processing stage into tasks queued on an ImageAnimTask.
 * onCreateView starts the progress ticks, launches BackgroundImageTask with a
 * ProcessingResultHandler, and registers for EventBus. A sticky SetPhotoMessage whose photoId
 * matches is then shown in the preview. dispatchTask first checks for a context and network;
 * without them it records a reason and offers a retry dialog, otherwise it enqueues by stage and
 * starts the queue. inputUri, photoId, stage and typeIndex must be set before these run.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import api.baiduai.ApiCallState;
import api.baiduai.CallbackDispatcher;

import app.ui.handlers.BackgroundImageTask;
import app.ui.handlers.RetryListener;

import builders.FilePathBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.ProcessActivity;
import com.cyrarex.app.aiphoto.best.ProgressCardView;
import com.cyrarex.app.aiphoto.best.bean.SetPhotoMessage;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.photo.effects.master.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.imageanim.ImageAnimTask;

import task.PendingTask;

import util.ContextUtil;

/**
 * AI图片处理的加载动画Fragment，负责调用后台任务、展示进度并最终回传处理结果
 */
@SuppressLint("NonConstantResourceId")
public class ProcessingFragment extends Fragment {

    // ButterKnife绑定的进度条与预览图控件
    @BindView(R.id.progress) public ProgressCardView progress;
    @BindView(R.id.preview) public ImageView preview;

    // 主线程Handler
    public final Handler handler = new Handler();

    // 输入图片Uri
    public Uri inputUri;

    public static final int INITIAL_STAGE = 0;
    // 当前处理阶段（0-上色，1-增强，2-人脸动画）
    public int stage;

    // 类型索引（用于taskOrder）
    public int typeIndex;

    public String pendingBefore = "";
    public String pendingAfter = "";

    // 图片标识，用于匹配SetPhotoMessage及任务参数
    public String photoId;

    // 类型索引到任务类型编号的映射
    public final int[] taskOrder = new int[]{1, 3, 4, 7, 9, 2, 5, 6, 10, 8};

    /**
     * 处理结果回调接口
     */
    public interface ResultCallback {
        void onSuccess(Bitmap bitmap);
        void onFailure(String message);
    }

    /**
     * A ResultCallback whose methods default to doing nothing, so each handler overrides only the one it serves.
     */
    public interface ProcessingListener extends ResultCallback {
        default void onSuccess(Bitmap bitmap) {
        }

        default void onFailure(String message) {
        }
    }

    /** 开始处理的时间戳 */
    public long startTime;

    /**
     * 根据当前阶段向任务队列添加任务并启动；网络不可用时记录原因并提示重试
     * @param task 承接各类AI任务的对象
     */
    public static void dispatchTask(ProcessingFragment fragment, ApiCallState task) {
        // 网络不可用时停止进度并弹出重试对话框
        if (fragment.getContext() == null || !ContextUtil.isNetworkConnected(fragment.getContext())){
            // This branch runs when the fragment has no context or no network is connected.
            // The progress animation stops, and a reason chosen by stage is recorded.
            fragment.progress.running = false;
            String reason = "";
            switch (fragment.stage) {
                case 0:
                    reason = "colorize_render_error";
                    break;
                case 1:
                    reason = "cenhance_render_error";
                    break;
                case 2:
                    reason = "faceanim_render_error";
                    break;
            }
            // The recorded pair always has "disconnection" as its second value, even when the
            // branch was taken because the context was missing.
            App.pendingReasons.add(new Pair<>(reason, "disconnection"));

            if (fragment.getActivity() != null) {
                // The dialog appears only if an activity is attached, and RetryListener receives
                // the same fragment and task.
                new ConfirmDialog(fragment.getActivity(), R.string.network_tip,
                        R.string.RETRY,
                        new RetryListener(fragment, task)).show();
            }
            return;
        }
        // 按照当前阶段追加对应任务
        int stage = fragment.stage;
        ImageAnimTask queue;
        if (stage == 0) {
            // The cast requires task to be an ImageAnimTask. Any other ApiCallState throws
            // ClassCastException.
            queue = (ImageAnimTask) task;
            queue.pending.offer(new PendingTask(1, null));
        } else if (stage == 1) {
            queue = (ImageAnimTask) task;
            queue.pending.offer(new PendingTask(8, null));
            queue.pending.offer(new PendingTask(5, null));
        } else {
            if (stage != 2) {
                return;
            }
            String id = fragment.photoId;
            if (id != null) {
                // taskOrder has ten entries, so typeIndex must be 0 to 9. For example, typeIndex 3
                // picks type 7, and FilePathBuilder.build(7) becomes the "type" parameter.
                int type = fragment.taskOrder[fragment.typeIndex];
                queue = (ImageAnimTask) task;
                HashMap params = new HashMap<>();
                params.put("type", FilePathBuilder.build(type));
                params.put("photoId", id);
                // With a photoId the task uses code 10 and carries both type and photoId; the
                // branch without one uses code 9 and carries type only.
                queue.pending.offer(new PendingTask(10, params));
            } else {
                int type = fragment.taskOrder[fragment.typeIndex];
                queue = (ImageAnimTask) task;
                HashMap params = new HashMap<>();
                params.put("type", FilePathBuilder.build(type));
                queue.pending.offer(new PendingTask(9, params));
            }
        }
        // 启动队列执行
        queue.runNext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // EventBus接收设置照片消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPhotoSet(SetPhotoMessage message) {
        // Because the subscription is sticky, a message posted before registration still arrives
        // here during register. Messages for other ids are ignored, and the subscription stays in
        // place.
        if (message.getPhotoId().equals(photoId)) { // 匹配当前处理照片
            // Base64解码并解码Bitmap
            String s = message.getPhotoImage();
            byte[] decode = Base64.decode(s, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

            // 为预览图控件查找所属Activity/Fragment对应的Glide请求管理器
            RequestManager requestManager = Glide.with(this.preview);

            // 使用Glide加载到预览图控件（带变换）
            requestManager.load(bitmap)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .into(this.preview);

            // 注销EventBus，避免重复接收
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here. Views must be bound before the listener and ticks are set, and
        // EventBus registration comes last: a sticky message is delivered during register and
        // onPhotoSet loads into preview.
        View root = inflater.inflate(R.layout.fragment_processing,
                container, false); // 获取Fragment根视图
        // 绑定ButterKnife注解控件
        ButterKnife.bind(this, root);
        // 设置进度回调
        progress.setProgressListener(new CallbackDispatcher(this));

        // 待处理图片Uri
        final Uri fileUri = inputUri;

        // The handler receives the background thread's outcome. Below, the host activity must be a
        // ProcessActivity for the cast that copies startTime.
        ProcessingResultHandler processingResultHandler = new ProcessingResultHandler(this);

        // 记录开始时刻
        startTime = System.currentTimeMillis();
        // 同步到Activity
        if (getActivity() != null) {
            ((ProcessActivity) getActivity()).startTime = startTime;
        }

        // 启动进度条动画
        progress.running = true;
        // A Handler created here binds to the main looper because onCreateView runs on the main
        // thread. Ticks restart from 0, with the first one after 50 ms.
        Handler progressHandler = new Handler();
        progress.tickCount = 0;
        progressHandler.postDelayed(progress.tickRunnable, 50L);

        // 启动子线程，执行异步耗时操作
        new Thread(new BackgroundImageTask(this, fileUri, processingResultHandler)).start();

        // 注册EventBus订阅者，接收后续消息（照片设置等）
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
