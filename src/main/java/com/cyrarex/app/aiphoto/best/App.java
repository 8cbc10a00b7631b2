/*
 * Process-wide setup: keeps a static handle to the application, opens the ObjectBox store that
 * screens reach through App.boxStore, and registers a receiver for connectivity changes. The
 * store's directory is worked out by hand from the app's files directory before BoxStore is built.
 * Because Application.onCreate runs before any activity is created, boxStore is ready when the
 * screens read it.
 */
package com.cyrarex.app.aiphoto.best;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.cyrarex.app.aiphoto.best.bean.MyObjectBox;

import io.objectbox.BoxStore;
import io.objectbox.BoxStoreBuilder;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Queue;

import app.listeners.StartupReceiver;

public class App extends Application {

    public MainActivity mainActivity;
    public static App instance;

    public byte[] cachedBytes = null;

    /**
     * Shared FIFO queue of string pairs; drainPendingReasons removes its entries and drops them.
     */
    public static final Queue<Pair<String, String>> pendingReasons = new ArrayDeque<>();

    public static BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BoxStoreBuilder builder = MyObjectBox.builder();
        Object context;
        try {
            // The context and the files dir are both fetched by reflection on this object; any
            // reflective failure is wrapped and ends startup with a RuntimeException.
            context = getClass().getMethod("getApplicationContext").invoke(this);
        } catch (Exception e) {
            throw new RuntimeException("context must be a valid Android Context", e);
        }
        builder.context = context;
        File filesDir;
        try {
            Method getFilesDir = getClass().getMethod("getFilesDir");
            filesDir = (File) getFilesDir.invoke(this);
            // A null files dir gets exactly one retry before the null check below rejects it.
            if (filesDir == null) {
                System.err.println("getFilesDir() returned null - retrying once...");
                filesDir = (File) getFilesDir.invoke(this);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)",
                    e);
        }
        if (filesDir == null) {
            throw new IllegalStateException("Android files dir is null");
        }
        if (!filesDir.exists()) {
            throw new IllegalStateException("Android files dir does not exist");
        }
        String storeName = "objectbox";
        File baseDir = new File(filesDir, "objectbox");
        // The result of mkdir is not relied on; existence is checked again, and a path that exists
        // but is not a directory is rejected next.
        if (!baseDir.exists()) {
            baseDir.mkdir();
            if (!baseDir.exists()) {
                throw new RuntimeException("Could not init Android base dir at " + baseDir.getAbsolutePath());
            }
        }
        if (!baseDir.isDirectory()) {
            throw new RuntimeException("Android base dir is not a dir: " + baseDir.getAbsolutePath());
        }
        builder.baseDirectory = baseDir;
        // Store directory defaults to <baseDir>/<name>, the name to "objectbox"
        if (builder.directory == null) {
            String configuredName = builder.name;
            // A name already set on the builder is kept; with none, the store lands in
            // files/objectbox/objectbox.
            if (configuredName != null) {
                storeName = configuredName;
            }
            builder.name = storeName;
            builder.directory = new File(baseDir, storeName);
        }
        boxStore = new BoxStore(builder);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new StartupReceiver(), intentFilter);
    }


    /**
     * Polls one pair and recurses until poll returns null, so the queue ends empty; the entries
     * are discarded unused.
     */
    public static void drainPendingReasons() {
        Pair<String, String> pair = pendingReasons.poll();
        if (pair == null) {
            return;
        }
        App.drainPendingReasons();
    }

}
