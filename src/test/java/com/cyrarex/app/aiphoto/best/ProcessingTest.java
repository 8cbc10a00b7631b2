/*
 * Runs the photo-processing screen from start to end against a local service whose address goes
 * into ApiClient.HOST_SETTING. Process code 0 gives a colorized image, 1 an enhanced image, and 2
 * an animation video. Each test waits for ProcessActivity to reach its result page or to finish
 * with an error. It then checks the History and VideoRecent rows, the token saved in shared
 * preferences, and the dialogs and toasts shown. startServices must run in this order: reset,
 * start the service, set the host, then launch MainActivity. stopServices undoes the service and
 * the host setting. The last test checks the error table, the ordinal mapping and request signing
 * with no screen involved.
 */
package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.SetPhotoMessage;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.photo.effects.master.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.List;

import api.baiduai.ApiException;
import api.baiduai.AuthConfig;
import api.baiduai.BaiduAiClient;
import app.ai.ApiClient;
import app.ai.RequestSigner;
import app.listeners.TextConstants;
import standin.ServiceStandIn;
import util.EnumOrdinals;

@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {
    /**
     * Records the tokens it has issued in tokens and the uploaded photos by id in photos; the
     * tests count both.
     */
    ServiceStandIn standIn;

    @Before
    public void startServices() throws Exception {
        Helpers.reset();
        standIn = new ServiceStandIn(0);
        standIn.start();
        // The host is set before MainActivity starts, so every request made during the test goes
        // to this service. stopServices clears it again so the next test starts without it.
        System.setProperty(ApiClient.HOST_SETTING, standIn.url());
        // the main screen loads the key pair, as every launch does before processing
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stopServices() {
        standIn.stop();
        System.clearProperty(ApiClient.HOST_SETTING);
    }

    /** Starts processing as DetailActivity and AnimDetailSelectPhotoActivity do. */
    ProcessActivity process(int process, Uri photo, String photoId) {
        // Style is always 3 here. New photos pass a Uri and a null photoId, while a reused photo
        // passes only its id and a null Uri.
        Intent intent = new Intent(App.instance, ProcessActivity.class).putExtra("process", process)
                .putExtra("style", 3).putExtra("photoId", photoId).setData(photo);
        return Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
    }

    ProcessResultFragment finishImage(ProcessActivity activity) {
        // Index 1 of the activity's fragments is the image result. The wait ends only once the
        // pager shows that page and its bitmap is set.
        ProcessResultFragment result = (ProcessResultFragment) activity.fragments.get(1);
        Helpers.waitFor("the result page", () -> activity.viewPager.getCurrentItem() == 1 && result.resultBitmap != null);
        return result;
    }

    AnimProcessResultFragment finishAnimation(ProcessActivity activity) {
        AnimProcessResultFragment result = (AnimProcessResultFragment) activity.fragments.get(2);
        Helpers.waitFor("the animation page", () -> activity.viewPager.getCurrentItem() == 2);
        // The animation page can appear before its video has downloaded, so the test waits for the
        // page first and then for the video.
        Helpers.waitFor("the video", () -> result.video != null);
        return result;
    }

    /**
     * Turns the base64 text held by the result fragments and History rows back into a Bitmap so
     * its size can be checked. It returns null if the bytes are not an image.
     */
    static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Stores the token the way the client reads it back: the token wrapped in a JSON object, and
     * the expiry as epoch seconds cast to int. For example, now + 60 stays valid for one more
     * minute and now - 1 has already expired.
     */
    void storeToken(String token, long expireSeconds) {
        App.instance.getSharedPreferences("BaiduAI", 0).edit()
                .putString("access_token", "{\"access_token\":\"" + token + "\"}")
                .putInt("access_token_expire_time", (int) expireSeconds).commit();
    }

    /**
     * Every app dialog in these tests shows its message in the view R.id.content.
     */
    String contentOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void colorizeShowsInputAndResultAndKeepsHistory() throws Exception {
        ProcessActivity activity = process(0, Helpers.photo("gray.jpg", 120, 90), null);
        ProcessResultFragment result = finishImage(activity);
        assertNotEquals(result.beforeData, result.afterData);
        // A 120×90 input keeps its 120-pixel width, so colorize does not shrink a photo this
        // small.
        assertEquals(120, decode(result.beforeData).getWidth());
        // Each finished run adds exactly one History row, and its before and after values are the
        // same strings the result fragment shows.
        List<History> rows = App.boxStore.boxFor(History.class).getAll();
        assertEquals(1, rows.size());
        assertEquals(History.TYPE_COLORIZE, (int) rows.get(0).getType());
        assertEquals(result.beforeData, rows.get(0).getBefore());
        assertEquals(result.afterData, rows.get(0).getAfter());
        assertEquals(activity.getString(R.string.Result), activity.processingTitle.getText().toString());
    }

    @Test
    public void enhanceRunsBothEnhanceRequestsAndShrinksWidePhotos() throws Exception {
        ProcessActivity activity = process(1, Helpers.photo("wide.jpg", 4000, 1200), null);
        ProcessResultFragment result = finishImage(activity);
        Bitmap before = decode(result.beforeData);
        // The 4000×1200 photo is sent as 3000×900, which keeps its 10:3 shape: 1200 × 3000 / 4000
        // = 900.
        assertEquals(3000, before.getWidth());
        assertEquals(900, before.getHeight());
        assertNotEquals(result.beforeData, result.afterData);
        assertEquals(History.TYPE_ENHANCE, (int) App.boxStore.boxFor(History.class).getAll().get(0).getType());
    }

    @Test
    public void animationDownloadsItsVideoAndAskingAgainSkipsTheUpload() throws Exception {
        ProcessActivity activity = process(2, Helpers.photo("face.jpg", 100, 120), null);
        AnimProcessResultFragment result = finishAnimation(activity);
        assertTrue(new File(result.videoPath).isFile());
        assertEquals(1, standIn.photos.size());
        String photoId = standIn.photos.keySet().iterator().next();
        // The video file is named after the id the service gave the uploaded photo.
        assertTrue(result.videoPath.endsWith("nod_" + photoId + ".mp4"));
        List<VideoRecent> recents = App.boxStore.boxFor(VideoRecent.class).getAll();
        assertEquals(1, recents.size());
        assertEquals(photoId, recents.get(0).getPhotoId());
        History history = App.boxStore.boxFor(History.class).getAll().get(0);
        assertEquals(History.TYPE_ANIM, (int) history.getType());
        assertEquals(result.videoPath, history.getAfter());

        // the recent photo is sent again by id, as its row in AnimDetailSelectPhotoActivity does
        EventBus.getDefault().postSticky(new SetPhotoMessage(recents.get(0).getBefore(), photoId));
        // The sticky message is posted before the activity is built, so it is already there when
        // the screen starts with only the photo id. Afterwards the service still holds one photo,
        // no second VideoRecent row is added, and History gains its second row.
        ProcessActivity again = process(2, null, photoId);
        finishAnimation(again);
        assertEquals(1, standIn.photos.size());
        assertEquals(1, App.boxStore.boxFor(VideoRecent.class).getAll().size());
        assertEquals(2, App.boxStore.boxFor(History.class).getAll().size());
    }

    @Test
    public void aSecondRunReusesTheStoredToken() throws Exception {
        finishImage(process(0, Helpers.photo("one.jpg", 60, 60), null));
        // Dropping the client instance forces the second run to build a new one. A single issued
        // token then shows that it was read from preferences and not requested again.
        BaiduAiClient.instance = null;
        finishImage(process(0, Helpers.photo("two.jpg", 60, 60), null));
        assertEquals(1, standIn.tokens.size());
    }

    @Test
    public void tokenIsFetchedOnlyWhenTheStoredOneExpired() {
        AuthConfig config = new AuthConfig(null);
        config.apiKey = TextConstants.API_KEY;
        config.secretKey = TextConstants.SECRET_KEY;
        boolean[] ready = {false};
        storeToken("old", System.currentTimeMillis() / 1000 + 60);
        BaiduAiClient.init2(App.instance, config, () -> ready[0] = true);
        // With a stored token that is still valid, the callback runs before init2 returns and no
        // token is requested.
        assertTrue(ready[0]);
        assertTrue(standIn.tokens.isEmpty());

        BaiduAiClient.instance = null;
        ready[0] = false;
        storeToken("old", System.currentTimeMillis() / 1000 - 1);
        BaiduAiClient.init2(App.instance, config, () -> ready[0] = true);
        // An expired token is replaced by a request that completes in the background, so the test
        // waits for the callback.
        Helpers.waitFor("a new token", () -> ready[0]);
        assertEquals(1, standIn.tokens.size());
        assertTrue(App.instance.getSharedPreferences("BaiduAI", 0).getString("access_token", "").contains(standIn.tokens.iterator().next()));
        long expire = App.instance.getSharedPreferences("BaiduAI", 0).getInt("access_token_expire_time", 0);
        // The new expiry is 2592000 seconds, which is thirty days, after now, with 5 seconds
        // allowed for the time the request took.
        assertEquals(System.currentTimeMillis() / 1000 + 2592000, expire, 5);
    }

    @Test
    public void aRefusedTokenEndsInTheServerErrorToast() throws Exception {
        // The stored token was never issued by the service, so the enhance request is refused and
        // the screen closes with the server error toast.
        storeToken("forged", System.currentTimeMillis() / 1000 + 60);
        ProcessActivity activity = process(1, Helpers.photo("gray.jpg", 60, 60), null);
        Helpers.waitFor("the error", activity::isFinishing);
        assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServiceEndsInTheServerErrorToast() throws Exception {
        int closedPort;
        // Binding to port 0 picks a free port. Closing the socket straight away leaves an address
        // where nothing is listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ApiClient.HOST_SETTING, "http://127.0.0.1:" + closedPort);
        // the token request fails first, then (with a kept token) the enhance and colorize requests
        for (int process : new int[]{1, 1, 0}) {
            int toasts = ShadowToast.shownToastCount();
            ProcessActivity activity = process(process, Helpers.photo("gray.jpg", 60, 60), null);
            Helpers.waitFor("the error", activity::isFinishing);
            // Each failing run must show exactly one toast, and it must be the server error.
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
            // A token is stored after every run, so the second and third runs get past the token
            // step and fail on the processing request itself.
            storeToken("any", System.currentTimeMillis() / 1000 + 60);
        }
    }

    @Test
    public void anUndecodablePhotoAsksForAnother() throws Exception {
        // a photo deleted before it is read
        process(0, Uri.fromFile(new File(App.instance.getFilesDir(), "gone.jpg")), null);
        Helpers.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog gone = ShadowDialog.getLatestDialog();
        File file = new File(App.instance.getFilesDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        ProcessActivity activity = process(0, Uri.fromFile(file), null);
        // The second dialog is found by waiting for a dialog different from the first one.
        Helpers.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != gone);
        assertEquals(activity.getString(R.string.image_oversize_tip), contentOf(gone));
        assertEquals(activity.getString(R.string.image_oversize_tip), contentOf(ShadowDialog.getLatestDialog()));
        // Neither unreadable photo leads to a token request, so the photo is checked before any
        // network call.
        assertTrue(standIn.tokens.isEmpty());
    }

    @Test
    public void aFiveToOnePhotoIsRefusedAndReplaceGoesBackToPicking() throws Exception {
        // A 500×100 photo has a 5:1 shape, which the enhance screen refuses with the oversize
        // message.
        ProcessActivity activity = process(1, Helpers.photo("strip.jpg", 500, 100), null);
        Helpers.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.image_oversize_tip), contentOf(dialog));
        dialog.findViewById(R.id.positive).performClick();
        // Choosing replace reopens DetailActivity with the same process code and closes the
        // processing screen without adding a History row.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("process", -1));
        assertTrue(activity.isFinishing());
        assertTrue(App.boxStore.boxFor(History.class).getAll().isEmpty());
    }

    @Test
    public void deletingARecentPhotoForgetsItOnTheService() throws Exception {
        finishAnimation(process(2, Helpers.photo("face.jpg", 100, 120), null));
        String photoId = standIn.photos.keySet().iterator().next();
        AnimDetailSelectPhotoActivity select = Robolectric.buildActivity(AnimDetailSelectPhotoActivity.class).setup().get();
        assertEquals(1, select.recent.getAdapter().getCount());
        // The delete button on the first recent row opens a confirmation. Only its positive button
        // removes the row, hides the recent label and deletes the VideoRecent row.
        select.recent.getAdapter().getView(0, null, select.recent).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(0, select.recent.getAdapter().getCount());
        assertEquals(android.view.View.GONE, select.recentLabel.getVisibility());
        assertTrue(App.boxStore.boxFor(VideoRecent.class).getAll().isEmpty());
        // The delete on the service finishes after the local one, so the test waits for it.
        Helpers.waitFor("the delete on the service", () -> !standIn.photos.containsKey(photoId));
    }

    @Test
    public void rulesTheRequestsRestOn() {
        ApiException expired = ApiException.ERRORS.get(111);
        assertEquals(111, expired.errorCode);
        // Entries are looked up by error code, and their messages take the form "[code][text]:
        // text.". An unknown code such as -1 returns null.
        assertEquals("[111][Access token expired]: Access token expired.", expired.getMessage());
        assertEquals(216201, ApiException.ERRORS.get(216201).errorCode);
        assertNull(ApiException.ERRORS.get(-1));

        // Values 1 to 11 map to ordinals 0 to 10, and anything outside that range, such as 0 or
        // 12, gives -1.
        assertEquals(0, EnumOrdinals.ordinal(1));
        assertEquals(4, EnumOrdinals.ordinal(5));
        assertEquals(10, EnumOrdinals.ordinal(11));
        assertEquals(-1, EnumOrdinals.ordinal(0));
        assertEquals(-1, EnumOrdinals.ordinal(12));

        // The signature is 40 upper-case hex characters.
        String signature = new RequestSigner().add("b", 2).add("a", "1").sign();
        assertEquals(40, signature.length());
        assertTrue(signature.matches("[A-F0-9]+"));
        // The signature must not depend on the order keys are added. The number 2 and the string
        // "2" sign the same, and an empty or null value changes nothing.
        assertEquals(signature, new RequestSigner().add("a", "1").add("b", "2").add("c", "").add("d", null).sign());
        assertNotEquals(signature, new RequestSigner().add("a", "1").add("b", "3").sign());
        // A map value is signed as its entries, so it gives the same signature as adding a and b
        // one at a time.
        assertEquals(signature, new RequestSigner().add("map", java.util.Map.of("a", "1", "b", 2)).sign());
    }
}
