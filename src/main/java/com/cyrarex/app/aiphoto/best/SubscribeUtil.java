package com.cyrarex.app.aiphoto.best;

import android.app.Activity;

import app.listeners.SubscribeRunnable;

public class SubscribeUtil {
    public interface SubscribeCallback {
        void onResult(boolean subscribed);
    }

    private static boolean subscribed;

    private static boolean initialized;

    @SuppressWarnings("FieldCanBeLocal")
    private static boolean backdoor;

    private static SubscribeCallback subscribeCallback;
    private static int subscribeIndex = -1;

    public static boolean isSubscribed() {
        return subscribed;
    }

    public static void updateSubscribe(Activity activity, SubscribeCallback callback) {
        activity.runOnUiThread(backdoor ? new SubscribeRunnable(callback, 0) : new SubscribeRunnable(callback, 1));
    }

    public static void postSuccess(SubscribeCallback callback) {
        callback.onResult(true);
    }

    public static void postFailure(SubscribeCallback callback) {
        callback.onResult(true);
    }

    public static void initGoogleSubscribe(Activity activity, SubscribeCallback callback) {
        activity.runOnUiThread(!backdoor && !initialized ? new SubscribeRunnable(callback, 3) : new SubscribeRunnable(callback, 2));
    }

    public static void postCancel(SubscribeCallback callback) {
        callback.onResult(true);
    }

    public static void postPending(SubscribeCallback callback) {
        callback.onResult(true);
    }


    public static void subscribe(Activity activity, int index, SubscribeCallback callback) {
        SubscribeUtil.subscribeCallback = callback;

        if (isSubscribed()) {
            callback.onResult(true);
            return;
        }

        SubscribeUtil.subscribeIndex = index;
    }
}
