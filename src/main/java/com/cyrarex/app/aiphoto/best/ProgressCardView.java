package com.cyrarex.app.aiphoto.best;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import api.baiduai.CallbackDispatcher;

import app.listeners.ProgressAnimationListener;
import app.ui.handlers.AnimResultClickListener;
import app.ui.handlers.ProcessUpdateListener;

import com.cyrarex.app.aiphoto.best.bean.VideoRecent;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent_;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.photo.effects.master.R;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Property;
import io.objectbox.exception.DbException;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.LinkedList;
import java.util.Queue;


public class ProgressCardView extends CardView {
    public final Paint strokePaint;
    public final Paint textPaint;
    public final RectF arcRect;
    public int progress;
    public int currentProgress;
    public ProgressListener progressListener;
    public boolean animating;

    // Set by the host; used once the progress has reached 100.
    public interface ProgressListener {
    }

    public final Queue<ValueAnimator> animQueue;

    public ProgressCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint();
        textPaint = new Paint();
        arcRect = new RectF();
        progress = DEFAULT_VALUE;
        currentProgress = DEFAULT_VALUE;
        animating = false;
        animQueue = new LinkedList<>();

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_34));
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public boolean running = false;
    public Handler handler = new Handler();
    public int tickCount = 0;

    public final void runAnimationQueue() {
        if (animQueue.isEmpty()) {
            if (progress == 100 && progressListener != null) {
                ProcessingFragment processingFragment =
                        (ProcessingFragment) ((CallbackDispatcher) progressListener).target;
                if (processingFragment.getActivity() != null) {
                    ProcessActivity activity = (ProcessActivity) processingFragment.getActivity();
                    String beforePath = processingFragment.pendingBefore;
                    String resultPath = processingFragment.pendingAfter;
                    String photoId = processingFragment.photoId;
                    activity.processingTitle.setText(R.string.Result);
                    ImageView share;
                    View.OnClickListener listener;
                    if (activity.processType == 2) {
                        if (beforePath != null && resultPath != null) {
                            Box<VideoRecent> dao = App.boxStore.boxFor(VideoRecent.class);
                            if (photoId != null) {
                                // Store the photo in the recents unless it is already there.
                                BoxStore store = dao.store;
                                long storeHandle = store.handle;
                                Class entityClass = dao.entityClass;
                                String entityName = store.dbNameByClass.get(entityClass);
                                QueryBuilder builder = new QueryBuilder<>(dao, storeHandle, entityName);
                                Property<VideoRecent> photoIdProperty = VideoRecent_.photoId;
                                long builderHandle = builder.handle;
                                if (builderHandle == 0L) {
                                    throw new IllegalStateException("This QueryBuilder has already been closed. Please use a new instance.");
                                }
                                long condition = builder.nativeEqual(builderHandle, photoIdProperty.getId(), photoId, false);
                                int combine = builder.combineNextWith;
                                if (combine != 1) {
                                    boolean or = combine == 3;
                                    builder.lastCondition = builder.nativeCombine(builder.handle, builder.lastCondition, condition, or);
                                    builder.combineNextWith = 1;
                                } else {
                                    builder.lastCondition = condition;
                                }
                                long buildHandle = builder.handle;
                                if (buildHandle == 0L) {
                                    throw new IllegalStateException("This QueryBuilder has already been closed. Please use a new instance.");
                                }
                                if (builder.combineNextWith != 1) {
                                    throw new IllegalStateException("Incomplete logic condition. Use or()/and() between two conditions only.");
                                }
                                long queryHandle = builder.nativeBuild(buildHandle);
                                if (queryHandle == 0L) {
                                    throw new DbException("Could not create native query");
                                }
                                Box<VideoRecent> builderDao = builder.box;
                                Query query = new Query<>(builderDao, queryHandle, null, null, null);
                                builder.close();
                                if (query.filter != null) {
                                    throw new UnsupportedOperationException("Does not work with a filter. Only find() and forEach() support filters.");
                                }
                                Box<VideoRecent> queryDao = query.box;
                                Cursor cursor = queryDao.getReader();
                                long count;
                                try {
                                    long cursorHandle = cursor.internalHandle();
                                    count = query.nativeCount(query.handle, cursorHandle);
                                } finally {
                                    queryDao.releaseReader(cursor);
                                    query.close();
                                }
                                if (count == 0L) {
                                    VideoRecent recent = new VideoRecent();
                                    recent.setBefore(beforePath);
                                    recent.setPhotoId(photoId);
                                    recent.setDate(System.currentTimeMillis());
                                    dao.put(recent);
                                }
                            }
                        }
                        ((AnimProcessResultFragment) activity.fragments.get(2)).recordHistory(activity.processType, resultPath, true);
                        activity.viewPager.setCurrentItem(2, false);
                        activity.share.setVisibility(View.VISIBLE);
                        share = activity.share;
                        AnimProcessResultFragment animFragment = (AnimProcessResultFragment) activity.fragments.get(2);
                        listener = new AnimResultClickListener(animFragment, 1);
                    } else {
                        ((ProcessResultFragment) activity.fragments.get(1)).saveHistory(activity.processType, beforePath, resultPath, true);
                        activity.viewPager.setCurrentItem(1, false);
                        activity.share.setVisibility(View.VISIBLE);
                        share = activity.share;
                        ProcessResultFragment resultFragment = (ProcessResultFragment) activity.fragments.get(1);
                        FragmentActivity host = resultFragment.getActivity();
                        listener = new ProcessUpdateListener(resultFragment, host);
                    }
                    share.setOnClickListener(listener);
                }
            }

            return;
        }

        ValueAnimator animator = animQueue.peek();
        if (animator == null) {
            return;
        }

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                // Each pass over the queue adds a listener to the head animator, so only the
                // first of them to end moves the queue on and the result is shown once.
                if (animQueue.peek() == animation) {
                    animQueue.poll();
                    runAnimationQueue();
                }
            }
        });

        if (!animating) {
            animator.start();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        int stroke = getContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();

        float radius = getRadius();

        strokePaint.setColor(getContext().getResources().getColor(R.color.primary));
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(currentProgress + "%", width / 2, height / 2 + textHeight / 3, textPaint);

        if (currentProgress > 0) {
            float percentage = ((float) currentProgress) / 24f;
            canvas.drawLine(radius, 0, radius + (width - radius) * percentage, 0, strokePaint);
        }

        if (currentProgress >= 25) {
            arcRect.left = width - radius - stroke * 3;
            arcRect.top = 0;
            arcRect.right = width;
            arcRect.bottom = radius + stroke * 3;
            canvas.drawArc(arcRect, 0, -90, false, strokePaint);
        }

        if (currentProgress > 25) {
            float percentage = ((float) (currentProgress - 25)) / 24f;
            canvas.drawLine(width, 0, width, radius + (height - radius) * percentage, strokePaint);
        }

        if (currentProgress >= 50) {
            arcRect.left = width - radius - stroke * 3;
            arcRect.top = height - radius - stroke * 3;
            arcRect.right = width;
            arcRect.bottom = height;
            canvas.drawArc(arcRect, 0, 90, false, strokePaint);
        }

        if (currentProgress > 50) {
            float percentage = ((float) (currentProgress - 50)) / 24f;
            canvas.drawLine(width, height, width - (radius + (width - radius) * percentage), height, strokePaint);
        }

        if (currentProgress >= 75) {
            arcRect.left = 0;
            arcRect.top = height - radius - stroke * 3;
            arcRect.right = radius + stroke * 3;
            arcRect.bottom = height;
            canvas.drawArc(arcRect, 90, 90, false, strokePaint);
        }

        if (currentProgress > 75) {
            float percentage = ((float) (currentProgress - 75)) / 24f;
            canvas.drawLine(0, height, 0, height - (radius + (height - radius) * percentage), strokePaint);
        }

        if (currentProgress == 100) {
            arcRect.left = 0;
            arcRect.top = 0;
            arcRect.right = radius + stroke * 3 + 10;
            arcRect.bottom = radius + stroke * 3;
            canvas.drawArc(arcRect, 180, 90, false, strokePaint);
        }
    }

    private static final int DEFAULT_VALUE = 0;
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            setProgress(tickCount++);
            if (tickCount <= 98 && running) {
                handler.postDelayed(this, tickCount * 10L + 50);
            }
        }
    };

    public void setProgress(int progress) {
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration((int) (((float) (progress - this.progress)) / (progress + 100) * 2000));
        animator.addUpdateListener(new ProgressAnimationListener(this));
        animQueue.offer(animator);

        this.progress = progress;

        runAnimationQueue();
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
