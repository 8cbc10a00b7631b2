/*
 * Checks SplashActivity's start-up under Robolectric: the consent dialog on a first launch, the
 * timed move to MainActivity once consent is stored, and leaving when the terms are declined. Each
 * test starts from Helpers.reset, and the main looper's clock is moved by hand to reach the splash
 * delay.
 */
package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.photo.effects.master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void reset() throws Exception {
        Helpers.reset();
    }

    @Test
    public void firstLaunchAsksForConsentThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Only the presence of the expected phrase in the dialog's content view is checked, not
        // the full text.
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("《服务条款》"));

        dialog.findViewById(R.id.positive).performClick();
        // The flag is read right after the click, which works because apply updates the in-memory
        // preferences at once.
        assertTrue(App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("privacy_shown", false));
        // Two seconds of looper time run the 2000 ms action that the positive click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaterLaunchOpensMainAfterTheSplashDelay() {
        App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_shown", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // At 1900 ms nothing has started yet, and at 2000 ms MainActivity has, which pins the
        // delay between those bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheTermsLeaves() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        assertTrue(splash.isFinishing());
        // Declining must neither open another screen nor store consent.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean("privacy_shown", false));
    }
}
