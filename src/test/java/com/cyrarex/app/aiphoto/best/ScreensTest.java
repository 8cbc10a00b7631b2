/*
 * Drives each screen of the app under Robolectric and checks it mostly through the intents it
 * starts, the dialogs and toasts it shows, and the preferences and files it writes. The helpers
 * handle the fake environment. idle moves the paused main looper forward, and finish runs a view
 * animation to its end. started and getNextStartedActivity each take one intent off the activity's
 * queue of started intents, so checks must read them in the order the screen started them.
 * recreated tears a screen down through the saved-state lifecycle and builds a new one from that
 * state. The camera tests use it to show that results arriving after a recreation still find their
 * output file. reset runs Helpers.reset before every test.
 */
package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.GuideFragment;
import com.cyrarex.app.aiphoto.best.fragment.HomeFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;
import com.photo.effects.master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import progressdialog.AppInitializer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The storage and camera permissions that the camera flows check. Granting them up front skips
     * the app's own permission dialog.
     */
    static final String[] CAMERA = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Before
    public void reset() throws Exception {
        Helpers.reset();
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that falls due within
        // that time, including delayed posts and animator frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs a view animation to its end, as the frames drawn while it plays would. */
    static void finish(Animation animation) {
        long now = AnimationUtils.currentAnimationTimeMillis();
        animation.getTransformation(now, new Transformation());
        // The first call fixes the start time if none has been set. The second lands one
        // millisecond past the duration, so the animation ends and its listener hears about it.
        animation.getTransformation(now + animation.getDuration() + 1, new Transformation());
    }

    /** The screen an activity started last, taken off the list of started activities. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started. For an implicit intent that has no component,
        // such as a camera or view intent, it returns the action instead of a class name.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        idle(100);
        // Waiting 100 ms lets pending fragment transactions commit first. If no fragment of the
        // type is attached, get() throws rather than returning null.
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** The screen as the system recreates it while another app is in front, from its saved state. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreated(ActivityController<T> screen) {
        Bundle state = new Bundle();
        // The old screen goes through pause, stop, saveInstanceState and destroy in the same order
        // the system uses, so the bundle holds whatever onSaveInstanceState wrote.
        screen.pause().stop().saveInstanceState(state).destroy();
        // The new instance gets the same class and intent, and setup(state) hands it the bundle,
        // so it can only know what it saved.
        return Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.get().getIntent()).setup(state).get();
    }

    /**
     * With first_startup set to true in the preferences named after the app, MainActivity starts
     * no guide, as the later launch in the guide test shows.
     */
    static void storeFirstStartup() {
        App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putBoolean("first_startup", true).commit();
    }

    static void grant(String... permissions) {
        shadowOf(App.instance).grantPermissions(permissions);
    }

    /** Answers the newest system permission request as the user would. */
    static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            // Only this grant changes which permissions the app holds. The results array is left
            // as default zeros either way, so the outcome depends on the permissions actually
            // held.
            grant(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // Takes one pending intent off the started-activity queue, so that what is read afterwards
        // comes from the answer to the permission request.
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void theGuideRunsUntilItsLastPageStoresFirstStartup() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first launch, with no first_startup stored, the main screen opens the guide.
        assertEquals(GuideActivity.class.getName(), started(main));
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        idle(100);
        ((GuideFragment) guide.fragments.get(0)).nextPage.performClick();
        assertEquals(1, guide.viewPager.getCurrentItem());
        ((GuideFragment) guide.fragments.get(1)).nextPage.performClick();
        assertEquals(2, guide.viewPager.getCurrentItem());
        // Back on a guide page moves one page back instead of leaving the guide.
        guide.onBackPressed();
        assertEquals(1, guide.viewPager.getCurrentItem());
        ((GuideFragment) guide.fragments.get(1)).nextPage.performClick();
        // Moving from page 1 to page 2 does not yet store first_startup. It is written only when
        // page 2 moves on to page 3, the last page.
        assertFalse(App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), 0).getBoolean("first_startup", false));
        ((GuideFragment) guide.fragments.get(2)).nextPage.performClick();
        assertEquals(3, guide.viewPager.getCurrentItem());
        assertTrue(App.instance.getSharedPreferences(App.instance.getString(R.string.app_name), 0).getBoolean("first_startup", false));
        // the last page is the subscription page; its close button leaves the guide
        ((SubscribeFragment) guide.fragments.get(3)).close.performClick();
        assertTrue(guide.isFinishing());

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After the guide has stored first_startup, a new main screen starts nothing.
        assertNull(started(later));

        // a guide the system recreates (a rotation) gets its pages back in their order
        ActivityController<GuideActivity> rotated = Robolectric.buildActivity(GuideActivity.class).setup();
        idle(100);
        GuideActivity again = recreated(rotated);
        idle(100);
        // Sorting the indices means the check is that each guide page from 0 to 2 comes back
        // exactly once, whatever order the fragment manager lists them in.
        assertEquals(List.of(0, 1, 2), again.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuideFragment).map(f -> ((GuideFragment) f).pageIndex).sorted().collect(Collectors.toList()));
    }

    @Test
    public void mainTabsSwitchAndTheCameraAsksForPermissionFirst() {
        storeFirstStartup();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.navHistory.performClick();
        assertEquals(1, main.container.getCurrentItem());
        // The tab that is not selected is dimmed to alpha 0.3, and the selected tab is shown at
        // full alpha.
        assertEquals(0.3f, main.navHome.getAlpha(), 0.01);
        main.navHome.performClick();
        assertEquals(0, main.container.getCurrentItem());
        assertEquals(1f, main.navHome.getAlpha(), 0.01);

        main.camera.performClick();
        // The camera button first shows the app's own explanation dialog. Only its positive button
        // leads to the system permission request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.permission_dialog_content), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.positive).performClick();
        answerPermissions(main, false);
        // After a refusal, no camera intent is started.
        assertNull(started(main));

        main.camera.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        answerPermissions(main, true);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a URI from the app's file provider, not a plain file path.
        assertEquals("com.photo.effects.master.fileprovider", output.getAuthority());
        // the system may recreate the screen while the camera is in front
        recreated(screen).onActivityResult(2, Activity.RESULT_OK, null);
        Intent scan = shadowOf(App.instance).getBroadcastIntents().get(shadowOf(App.instance).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(scan.getData().getPath().contains(Environment.DIRECTORY_DCIM));
        // The newest broadcast asks the media scanner to scan a file in DCIM with the same name as
        // the capture output.
        assertEquals(output.getLastPathSegment(), scan.getData().getLastPathSegment());
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        storeFirstStartup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        home.colorize.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // Colorize opens the detail screen with process 0, and enhance opens it with process 1.
        assertEquals(0, detail.getIntExtra("process", -1));
        home.enhance.performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("process", -1));
        home.anim.performClick();
        assertEquals(AnimDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.subscribe.performClick();
        // The subscribe card shows the progress dialog before it starts SubscribeActivity.
        // Building that activity clears AppInitializer.dialog back to null.
        assertTrue(AppInitializer.dialog.isShowing());
        assertEquals(SubscribeActivity.class.getName(), started(main));
        Robolectric.buildActivity(SubscribeActivity.class).setup();
        assertNull(AppInitializer.dialog);
    }

    @Test
    public void detailButtonsStartProcessingWithThePhoto() {
        Intent start = new Intent(App.instance, DetailActivity.class).putExtra("process", 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, start).setup().get();
        // The detail screen takes its title from the process code, and process 1 shows AI_Enhance.
        assertEquals(detail.getString(R.string.AI_Enhance), detail.title.getText().toString());
        detail.addPhoto.performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // The picked photo is handed back as the pick result. The screen forwards its Uri and
        // process code to ProcessActivity and then closes.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent process = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        assertEquals(photo, process.getData());
        assertEquals(1, process.getIntExtra("process", -1));
        assertTrue(detail.isFinishing());

        grant(CAMERA);
        ActivityController<DetailActivity> screen = Robolectric.buildActivity(DetailActivity.class, start).setup();
        screen.get().camera.performClick();
        Intent capture = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // outputFile is read before the screen is recreated. The new instance must send that same
        // file on to processing, so the path travels through saved state.
        File taken = screen.get().outputFile;
        DetailActivity again = recreated(screen);
        again.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(Uri.fromFile(taken), shadowOf(again).getNextStartedActivity().getData());
    }

    @Test
    public void animationStylesAreChosenAndPhotosPassTheSubscriptionFirst() {
        ActivityController<AnimDetailActivity> detailScreen = Robolectric.buildActivity(AnimDetailActivity.class).setup();
        AnimDetailActivity detail = detailScreen.get();
        AnimDetailActivity.StyleAdapter styles = (AnimDetailActivity.StyleAdapter) detail.styles.getAdapter();
        assertEquals(10, styles.getCount());
        for (int i = 0; i < styles.getCount(); i++) {
            // Each row is built through getView first, because the holders list is read by index
            // afterwards.
            styles.getView(i, null, detail.styles);
        }
        styles.holders.get(3).itemView.performClick();
        assertEquals(3, detail.styleIndex);
        int primary = detail.getResources().getColor(R.color.primary);
        // The selected style card takes the primary color, and the other cards keep 0x26FFFFFF.
        assertEquals(primary, styles.holders.get(3).iconView.getCardBackgroundColor().getDefaultColor());
        assertEquals(0x26FFFFFF, styles.holders.get(0).iconView.getCardBackgroundColor().getDefaultColor());
        // The preview plays the raw resource nod.
        assertTrue(((ShadowVideoView) shadowOf(detail.video)).getVideoURIString().endsWith("/" + R.raw.nod));

        detail.camera.performClick();
        idle(100);
        // Without a subscription, the camera button opens the subscription screen instead of the
        // camera.
        assertEquals(SubscribeActivity.class.getName(), started(detail));
        detail.addPhoto.performClick();
        Intent select = shadowOf(detail).getNextStartedActivity();
        assertEquals(AnimDetailSelectPhotoActivity.class.getName(), select.getComponent().getClassName());
        // Add photo opens the selection screen whether or not the user is subscribed, and it
        // carries the chosen style index.
        assertEquals(3, select.getIntExtra("style", -1));

        ActivityController<AnimDetailSelectPhotoActivity> photosScreen = Robolectric.buildActivity(AnimDetailSelectPhotoActivity.class, select).setup();
        AnimDetailSelectPhotoActivity photos = photosScreen.get();
        photos.camera.performClick();
        idle(100);
        // On the selection screen both the camera and add photo buttons lead to the subscription
        // screen while the user is not subscribed.
        assertEquals(SubscribeActivity.class.getName(), started(photos));
        photos.addPhoto.performClick();
        idle(100);
        assertEquals(SubscribeActivity.class.getName(), started(photos));
        assertFalse(SubscribeUtil.isSubscribed());

        // behind the subscription check: the photo taken goes to processing with the style, also
        // when the system recreated the screen while the camera was in front
        grant(CAMERA);
        // Calling requestCamera directly goes past the subscription check to reach the capture
        // flow behind it.
        photos.requestCamera();
        Uri output = shadowOf(photos).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photos = recreated(photosScreen);
        photos.onActivityResult(2, Activity.RESULT_OK, null);
        assertProcessesTheTakenPhotoWithStyle3(output, shadowOf(photos).getNextStartedActivity());
        detail.requestCamera();
        output = shadowOf(detail).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        detail = recreated(detailScreen);
        detail.onActivityResult(2, Activity.RESULT_OK, null);
        assertProcessesTheTakenPhotoWithStyle3(output, shadowOf(detail).getNextStartedActivity());
    }

    static void assertProcessesTheTakenPhotoWithStyle3(Uri output, Intent process) {
        assertEquals(ProcessActivity.class.getName(), process.getComponent().getClassName());
        // Only the last path segment is compared, because the recreated screen may send the taken
        // photo as a different URI for the same file.
        assertEquals(output.getLastPathSegment(), process.getData().getLastPathSegment());
        assertEquals(2, process.getIntExtra("process", -1));
        assertEquals(3, process.getIntExtra("style", -1));
    }

    @Test
    public void historyPhotosOpenTheirResultAndTheHeaderOpensSettingsAndSubscription() throws Exception {
        storeFirstStartup();
        String image = android.util.Base64.encodeToString(Files.readAllBytes(
                new File(Helpers.photo("a.jpg", 40, 30).getPath()).toPath()), android.util.Base64.DEFAULT);
        App.boxStore.boxFor(History.class).put(StorageTest.history(History.TYPE_COLORIZE, image, image, System.currentTimeMillis()));
        // The animation row is dated one minute earlier than the colorize row, so in the first
        // day's list the colorize row is child 0 and the animation row is child 1.
        App.boxStore.boxFor(History.class).put(StorageTest.history(History.TYPE_ANIM, "", "/none.mp4", System.currentTimeMillis() - 60_000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView days = StorageTest.days(main);
        RecyclerView photos = days.getChildAt(0).findViewById(R.id.recycler);
        photos.measure(0, 0);
        // The inner RecyclerView needs a measure and layout pass before it creates any child views
        // to click.
        photos.layout(0, 0, 1080, 400);
        photos.getChildAt(0).performClick();
        assertEquals(ProcessResultActivity.class.getName(), started(main));
        ProcessResultActivity result = Robolectric.buildActivity(ProcessResultActivity.class).setup().get();
        // The result screen built next shows the before image of the row that was clicked.
        assertEquals(image, result.result.beforeData);
        photos.getChildAt(1).performClick();
        assertEquals(AnimProcessResultActivity.class.getName(), started(main));

        com.cyrarex.app.aiphoto.best.fragment.HistoryFragment history = fragment(main, com.cyrarex.app.aiphoto.best.fragment.HistoryFragment.class);
        history.settings.performClick();
        // The history header's settings and subscribe buttons each start their own screen.
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        history.subscribe.performClick();
        assertEquals(SubscribeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheVersionAndOpenTheTerms() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("V1.0.0", settings.appVersion.getText().toString());
        settings.termsOfUse.performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms and privacy links open as view intents whose data is the URL stored in the
        // string resources.
        assertEquals(settings.getString(R.string.terms_of_service), terms.getDataString());
        settings.privacyPolicy.performClick();
        assertEquals(settings.getString(R.string.privacy_policy), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.back.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theSubscriptionPagePulsesCyclesVideosAndStaysUnpaid() {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        SubscribeFragment page = fragment(activity, SubscribeFragment.class);
        // The monthly price text is built from subscribe_one_month with "0".
        assertEquals(activity.getString(R.string.subscribe_one_month, "0"), page.monthPrice.getText().toString());
        // the card pulses: five scale steps, each started as the last one ends, then ripples
        int children = page.subscribeContainer.getChildCount();
        // The card's pulse is a queue of five scale steps. Each finish ends the current step, and
        // its end starts the next one.
        assertEquals(5, page.animationQueue.size());
        for (int step = 0; step < 5; step++) {
            finish(page.subscribe.getAnimation());
        }
        // Once the fifth step ends, one ripple view is added to the container.
        assertEquals(children + 1, page.subscribeContainer.getChildCount());
        idle(300);
        // After another 300 ms the pulse counter reads 2.
        assertEquals(2, page.pulseCount);

        ShadowVideoView video = (ShadowVideoView) shadowOf(page.video);
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.purchase_anim_1));
        // The end of the first video switches playback to the second, and the prepared callback
        // starts it playing.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.purchase_anim_2));
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        page.subscribeMonth.performClick();
        page.subscribeYear.performClick();
        // Tapping monthly or yearly neither closes the page nor subscribes the user.
        assertFalse(activity.isFinishing());
        assertFalse(SubscribeUtil.isSubscribed());
        page.restorePurchases.performClick();
        idle(100);
        // Restore purchases closes the page after a short delay.
        assertTrue(activity.isFinishing());

        SubscribeActivity closed = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        fragment(closed, SubscribeFragment.class).close.performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void subscribingAnswersUnpaidAndClosesTheProgress() {
        SubscribeActivity again = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        SubscribeFragment subscribe = fragment(again, SubscribeFragment.class);
        idle(100);
        subscribe.subscribe.performClick();
        idle(100);
        // After subscribing, the progress dialog is cleared and the page closes, yet the user
        // still counts as unsubscribed.
        assertNull(AppInitializer.dialog);
        assertTrue(again.isFinishing());
        assertFalse(SubscribeUtil.isSubscribed());
    }

    @Test
    public void resultsAreSavedAfterTheStoragePermissionAndShared() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // DCIM on a folder where nothing may be written, even by root
        dcim.delete();
        Files.createSymbolicLink(dcim.toPath(), Paths.get("/proc"));
        String image = android.util.Base64.encodeToString(Files.readAllBytes(
                new File(Helpers.photo("a.jpg", 40, 30).getPath()).toPath()), android.util.Base64.DEFAULT);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.cyrarex.app.aiphoto.best.bean.PutDataMessage(History.TYPE_COLORIZE, image, image));
        ProcessResultActivity result = Robolectric.buildActivity(ProcessResultActivity.class).setup().get();
        ProcessResultFragment fragment = result.result;
        fragment.save.performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(result.getString(R.string.permission_dialog_file), ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // Saving first shows the file permission explanation, and its positive button leads to the
        // system request.
        dialog.findViewById(R.id.positive).performClick();
        // a photo that can't be written is neither reported saved nor shared
        int broadcasts = shadowOf(App.instance).getBroadcastIntents().size();
        // The permission is granted here, but writing still fails because DCIM points at an
        // unwritable folder.
        answerPermissions(result, true);
        result.share.performClick();
        idle(100);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(broadcasts, shadowOf(App.instance).getBroadcastIntents().size());
        // Sharing also starts nothing, because it depends on a saved file.
        assertNull(shadowOf(result).getNextStartedActivity());

        // DCIM is made a real, empty folder again so that the next save can succeed.
        assertTrue(dcim.delete() && dcim.mkdirs());
        fragment.save.performClick();
        idle(100);
        assertEquals(1, dcim.listFiles().length);
        // A successful image save writes one file to DCIM and shows a toast that ends in "save
        // success".
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("save success"));

        result.share.performClick();
        idle(100);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing a saved image starts a chooser that wraps an image/jpeg send intent.
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // A small file under the video name that the animation result screen is given to save and
        // share.
        File video = new File(App.instance.getExternalFilesDir(null), "smile_p1.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        }
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new com.cyrarex.app.aiphoto.best.bean.PutDataMessage(History.TYPE_ANIM, "", video.getPath()));
        AnimProcessResultActivity anim = Robolectric.buildActivity(AnimProcessResultActivity.class).setup().get();
        File away = new File(dcim.getPath() + "-away");
        assertTrue(dcim.renameTo(away));
        // The real DCIM is moved aside and replaced by the unwritable link again, so the first
        // video save fails.
        Files.createSymbolicLink(dcim.toPath(), Paths.get("/proc"));
        fragment(anim, AnimProcessResultFragment.class).save.performClick();
        // Unlike the image, a failed video save still shows a toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(dcim.delete() && away.renameTo(dcim));
        fragment(anim, AnimProcessResultFragment.class).save.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        // After DCIM is restored, the second save writes exactly one .mp4 into it.
        assertEquals(2, dcim.listFiles((dir, name) -> name.endsWith(".mp4")).length + 1);
        anim.share.performClick();
        Intent share = shadowOf(anim).getNextStartedActivity();
        // Sharing the video starts a chooser that wraps a video/mp4 send intent.
        assertEquals("video/mp4", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
