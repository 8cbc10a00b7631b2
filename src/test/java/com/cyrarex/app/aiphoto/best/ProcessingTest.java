package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;


import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ai.ApiClient;
import standin.ServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {
    ServiceStandIn standIn;

    @Before
    public void startServices() throws Exception {
        standIn = new ServiceStandIn(0);
        standIn.start();
        System.setProperty(ApiClient.HOST_SETTING, standIn.url());
        // the main screen loads the key pair, as every launch does before processing
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stopServices() {
        standIn.stop();
        System.clearProperty(ApiClient.HOST_SETTING);
    }

    ProcessActivity process(int process, Uri photo) {
        Intent intent = new Intent(App.instance, ProcessActivity.class).putExtra("process", process).setData(photo);
        return Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
    }

    @Test
    public void colorizeShowsInputAndResultAndKeepsHistory() throws Exception {
        ProcessActivity activity = process(0, Helpers.photo("gray.jpg", 120, 90));
        ProcessResultFragment result = (ProcessResultFragment) activity.fragments.get(1);
        Helpers.waitFor("the result page", () -> activity.viewPager.getCurrentItem() == 1 && result.resultBitmap != null);
        assertNotNull(result.beforeData);
        assertNotEquals(result.beforeData, result.afterData);
        List<History> rows = App.boxStore.boxFor(History.class).getAll();
        assertEquals(1, rows.size());
        assertEquals(History.TYPE_COLORIZE, (int) rows.get(0).getType());
        assertEquals(result.afterData, rows.get(0).getAfter());
    }
}
