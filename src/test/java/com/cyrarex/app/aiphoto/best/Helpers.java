/*
 * Shared setup for the app's Robolectric tests. It writes real JPEG files, puts every piece of
 * static state a test can leave behind back to a known start, and drives the paused main looper
 * until a condition holds. Call reset before each test, as LaunchTest does in its @Before.
 */
package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.liulishuo.okdownload.OkDownloadProvider;

import api.baiduai.BaiduAiClient;
import progressdialog.AppInitializer;

/** Test helpers: photos made on the spot, and waiting on the main looper. */
final class Helpers {

    /** A JPEG photo of a grey gradient, width by height, in the app's files dir. */
    static Uri photo(String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The left half stays dark and the right half is painted light, so the photo has one hard
        // edge rather than a flat colour.
        canvas.drawColor(Color.rgb(60, 60, 60));
        Paint light = new Paint();
        light.setColor(Color.rgb(160, 160, 160));
        canvas.drawRect(width / 2f, 0, width, height, light);
        File file = new File(App.instance.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Clears what one test leaves in static state: the service client and the event bus. */
    static void reset() throws ReflectiveOperationException {
        // Dropping the instance keeps one test's client, and what it holds, out of the next test.
        BaiduAiClient.instance = null;
        // as on a device, public DCIM lies in the external storage directory
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // and free space for downloads
        ShadowStatFs.registerStats(App.instance.getExternalFilesDir(null), 100_000, 100_000, 100_000);
        // frames move the clock only when a test does, so the endless pulses wait for it
        ShadowChoreographer.setPaused(true);
        // a progress dialog the last test left open belongs to its windows
        AppInitializer.dialog = null;
        AppInitializer.messageView = null;
        // FileProvider keeps each authority's roots, which are the last test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the system creates the providers that the manifest names; Robolectric leaves OkDownload's to us
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.photo.effects.master.com.liulishuo.okdownload");
        // GET_META_DATA is needed because FileProvider reads its path list from the provider's
        // meta-data in the manifest.
        Robolectric.buildContentProvider(FileProvider.class).create(App.instance.getPackageManager()
                .resolveContentProvider("com.photo.effects.master.fileprovider", PackageManager.GET_META_DATA));
        // Clearing the default bus drops every subscriber the last test registered; the next
        // EventBus.getDefault call makes a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, while each step moves the looper's clock by 100 ms, so
        // many looper seconds can pass before the 30 s run out.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws AssertionError, which ends the loop and the test.
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads, which the looper clock does not
                // drive, time to post their results.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
