/*
 * Drives the app from launch to the screen it settles on and prints the visible text. A
 * ServiceStandIn server is started and its url is handed to ApiClient through HOST_SETTING. Each
 * activity the previous one started is then built in turn, with main-looper time run between them.
 * Finally print walks the last window and any dialog still showing.
 */
package com.cyrarex.app.aiphoto.best;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.photo.effects.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ai.ApiClient;
import standin.ServiceStandIn;

/**
 * The app's start here: Robolectric hosts it as Android would, App.onCreate first, then the
 * launcher activity and whatever it starts, with the service stand-in on this machine. It prints
 * what the screen then shows. With -Dlaunch=later the device is as a first launch leaves it: the
 * privacy terms agreed to and the guide seen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        ServiceStandIn standIn = new ServiceStandIn(0);
        standIn.start();
        // Set before SplashActivity is built, so the host is in place before any screen in the
        // launch chain starts.
        System.setProperty(ApiClient.HOST_SETTING, standIn.url());
        if ("later".equals(System.getProperty("launch"))) {
            // commit writes synchronously, so both flags are on disk before the splash screen
            // reads them; the file is named by the app_name string and opened with mode 0.
            App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), 0).edit()
                    .putBoolean("privacy_shown", true).putBoolean("first_startup", true).commit();
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let the splash run its delayed posts, so its started intent
        // is queued before the loop below reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity consumes each intent. The loop follows the chain, such as Splash
        // to A to B, and stops at the first activity that started nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Only explicit intents work here; one without a component gives a null getComponent
            // and throws.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        standIn.stop();
    }

    /**
     * An INVISIBLE or GONE view is skipped with its whole subtree. Every TextView subclass with
     * non-empty text is printed. The indent is passed on unchanged, so the output is flat.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
