package com.cyrarex.app.aiphoto.best.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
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

import image.request.e_2;

import builders.FilePathBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.ProcessActivity;
import com.cyrarex.app.aiphoto.best.ProgressCardView;
import com.cyrarex.app.aiphoto.best.bean.SetPhotoMessage;
import com.cyrarex.app.aiphoto.best.dialog.ConfirmDialog;
import com.photo.effects.master.R;

import f1.g_2;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import queues.ApiCallQueue;

import s1.h_2;

import tasks.TaskItem;

import utils.ContextUtil;

import y1.j_2;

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

    /**
     * These start as empty strings, not null.
     */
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

    /** 开始处理的时间戳 */
    public long startTime;

    /**
     * 根据当前阶段向任务队列添加任务并启动；网络不可用时记录原因并提示重试
     * @param task 承接各类AI任务的对象
     */
    public static void dispatchTask(ProcessingFragment fragment, ApiCallState task) {
        // 网络不可用时停止进度并弹出重试对话框
        if (fragment.g() == null || !ContextUtil.isAlive(fragment.g())){
            // This branch runs when the fragment has no context or ContextUtil.isAlive rejects it.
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
            // A stage outside 0 to 2 records an empty reason. The second value is always
            // "disconnection".
            App.pendingReasons.add(new Pair<>(reason, "disconnection"));

            // The retry dialog needs an activity. It hands the same task to RetryListener, and
            // nothing is queued on this path.
            if (fragment.c() != null) {
                new ConfirmDialog(fragment.c(), R.string.network_tip,
                        R.string.RETRY,
                        new RetryListener(fragment, task)).show();
            }
            return;
        }
        // 按照当前阶段追加对应任务
        int stage = fragment.stage;
        ApiCallQueue queue;
        if (stage == 0) {
            // The cast requires task to be an ApiCallQueue. Any other ApiCallState throws
            // ClassCastException.
            queue = (ApiCallQueue) task;
            queue.tasks.offer(new TaskItem(1, null));
        } else if (stage == 1) {
            queue = (ApiCallQueue) task;
            // Stage 1 queues two tasks, 8 then 5, before the queue starts.
            queue.tasks.offer(new TaskItem(8, null));
            queue.tasks.offer(new TaskItem(5, null));
        } else {
            if (stage != 2) {
                // Any stage other than 0, 1 or 2 returns without starting the queue.
                return;
            }
            String id = fragment.photoId;
            // With a photoId, task 10 carries it so the reply can be matched in onPhotoSet.
            // Without one, task 9 is queued with the type only.
            if (id != null) {
                // typeIndex must lie in 0 to 9, the bounds of taskOrder. For example, typeIndex 5
                // gives type 2, which is passed through FilePathBuilder.build.
                int type = fragment.taskOrder[fragment.typeIndex];
                queue = (ApiCallQueue) task;
                HashMap params = new HashMap<>();
                params.put("type", FilePathBuilder.build(type));
                params.put("photoId", id);
                queue.tasks.offer(new TaskItem(10, params));
            } else {
                int type = fragment.taskOrder[fragment.typeIndex];
                queue = (ApiCallQueue) task;
                HashMap params = new HashMap<>();
                params.put("type", FilePathBuilder.build(type));
                queue.tasks.offer(new TaskItem(9, params));
            }
        }
        // 启动队列执行
        queue.startRunning();
    }

    @Override
    public void A() {
        C = true;
    }

    // EventBus接收设置照片消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPhotoSet(SetPhotoMessage message) {
        // The subscription is sticky, so a message posted before registration is still delivered
        // on registration. A null photoId never matches, and a message with a null id throws here.
        // Only a matching message unregisters this subscriber; others leave it registered.
        if (message.getPhotoId().equals(photoId)) { // 匹配当前处理照片
            // Base64解码并解码Bitmap
            String s = message.getPhotoImage();
            boolean visible = false;
            byte[] decode = Base64.decode(s, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);

            // 为预览图控件查找所属Activity/Fragment对应的Glide请求管理器
            View view = this.preview;
            j_2 retriever = f1.b_2.c(view.getContext());
            g_2 requestManager;
            // When f2.j_2.g() is true, the application context is used and no owning activity or
            // fragment is looked up.
            if (!f2.j_2.g()) {
                Objects.requireNonNull(view.getContext(),
                        "Unable to obtain a request manager for a view without a Context");
                Activity activity = j_2.a(view.getContext());
                if (activity != null) {
                    if (activity instanceof m0.d_2) {
                        m0.d_2 fragmentActivity = (m0.d_2) activity;
                        // The map is cleared before it is filled and again after the walk. Entries
                        // from an earlier lookup therefore cannot match, and no views stay
                        // referenced.
                        retriever.f.clear();
                        j_2.c(fragmentActivity.getSupportFragmentManager().d(), retriever.f);
                        View content = fragmentActivity.findViewById(android.R.id.content);
                        Fragment fragment = null;
                        // The loop walks up from preview toward the content view. It stops at the
                        // first view found in the map, or when the parent is not a View.
                        for (; !view.equals(content); view = (View) view.getParent()) {
                            fragment = retriever.f.getOrDefault(view, null);
                            if (fragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.f.clear();
                        if (fragment != null) {
                            Objects.requireNonNull(fragment.g(),
                                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
                            if (f2.j_2.g()) {
                                requestManager = retriever.f(fragment.g().getApplicationContext());
                            } else {
                                androidx.fragment.app.d_2 fragmentManager = fragment.f();
                                Context context = fragment.g();
                                // The fragment counts as visible only if it is added and not
                                // hidden, and its view is attached to a window and VISIBLE (0).
                                if (fragment.u() && !fragment.y) {
                                    View fragmentView = fragment.E;
                                    if (fragmentView != null && fragmentView.getWindowToken() != null
                                            && fragment.E.getVisibility() == 0) {
                                        visible = true;
                                    }
                                }
                                requestManager = retriever.k(context, fragmentManager, fragment, visible);
                            }
                        } else {
                            // No owning fragment was found, so the activity is used as the owner.
                            requestManager = retriever.g(fragmentActivity);
                        }
                    } else {
                        retriever.g.clear();
                        retriever.b(activity.getFragmentManager(), retriever.g);
                        View content = activity.findViewById(android.R.id.content);
                        android.app.Fragment fragment = null;
                        for (; !view.equals(content); view = (View) view.getParent()) {
                            fragment = retriever.g.getOrDefault(view, null);
                            if (fragment != null || !(view.getParent() instanceof View)) {
                                break;
                            }
                        }
                        retriever.g.clear();
                        if (fragment == null) {
                            requestManager = retriever.e(activity);
                        } else {
                            if (fragment.getActivity() == null) {
                                throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                            }
                            if (!f2.j_2.g()) {
                                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment,
                                        fragment.isVisible());
                            } else {
                                requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                            }
                        }
                    }
                } else {
                    // Without an activity, the application context is used.
                    requestManager = retriever.f(view.getContext().getApplicationContext());
                }
            } else {
                requestManager = retriever.f(view.getContext().getApplicationContext());
            }

            // 使用Glide加载到预览图控件（带变换）
            requestManager.m(bitmap)
                    .a(e_2.v(new h_2()))
                    .z(this.preview);

            // 注销EventBus，避免重复接收
            g6.c_2.b().m(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_processing,
                container, false); // 获取Fragment根视图
        // 绑定ButterKnife注解控件
        ButterKnife.bind(this, root);
        // 设置进度回调
        progress.setProgressListener(new CallbackDispatcher(this));

        // 待处理图片Uri
        final Uri fileUri = inputUri;

        ProcessingResultHandler processingResultHandler = new ProcessingResultHandler(this);

        // 记录开始时刻
        startTime = System.currentTimeMillis();
        // 同步到Activity
        if (c() != null) {
            ((ProcessActivity) c()).startTime = startTime;
        }

        // 启动进度条动画
        progress.running = true;
        Handler progressHandler = new Handler();
        // The progress restarts at 0, and its first update runs after 50 ms.
        progress.progressValue = 0;
        progressHandler.postDelayed(progress.updateRunnable, 50L);

        // 启动子线程，执行异步耗时操作
        new Thread(new BackgroundImageTask(this, fileUri, processingResultHandler)).start();

        // 注册EventBus订阅者，接收后续消息（照片设置等）
        g6.c_2.b().k(this);
        return root;
    }

    @Override
    public void y(Bundle bundle) {
        super.y(bundle);
    }

}
