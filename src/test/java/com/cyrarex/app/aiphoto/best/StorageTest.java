/*
 * Robolectric tests of the history and recent-photo records kept in App.boxStore. Rows are written
 * through the result fragments or straight through a Box. They are then read back from the Box,
 * through HistoryFragment's day list, through AnimDetailSelectPhotoActivity's recent list and
 * after a second App.onCreate. The last test pins the Box rules the app depends on: ids come back
 * from put, a put of the same object updates it, and a null is left out. Every test counts rows
 * from zero after reset.
 */
package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent;
import com.cyrarex.app.aiphoto.best.fragment.AnimProcessResultFragment;
import com.cyrarex.app.aiphoto.best.fragment.HistoryFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessResultFragment;
import com.photo.effects.master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void reset() throws Exception {
        // Runs before each test; the row counts below assume the store starts empty.
        Helpers.reset();
    }

    /**
     * Builds a History that is not yet stored, with only the four fields the tests check.
     */
    static History history(int type, String before, String after, long date) {
        History history = new History();
        history.setType(type);
        history.setBefore(before);
        history.setAfter(after);
        history.setDate(date);
        return history;
    }

    /**
     * get() throws if no HistoryFragment is attached. The measure and layout calls make the
     * RecyclerView create its child views; without them getChildAt(0) would be null.
     */
    static RecyclerView days(MainActivity main) {
        ScreensTest.idle(100);
        HistoryFragment fragment = (HistoryFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HistoryFragment).findFirst().get();
        RecyclerView days = fragment.recycler;
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        return days;
    }

    @Test
    public void savedResultsComeBackAndAreListedUnderToday() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long before = System.currentTimeMillis();
        new ProcessResultFragment().saveHistory(History.TYPE_ENHANCE, "YmVmb3Jl", "YWZ0ZXI=", true);
        new AnimProcessResultFragment().recordHistory(History.TYPE_ANIM, "/videos/a.mp4", true);

        // getAll returns rows in id order, so index 0 is the first one saved.
        List<History> rows = App.boxStore.boxFor(History.class).getAll();
        assertEquals(2, rows.size());
        assertEquals("YmVmb3Jl", rows.get(0).getBefore());
        assertEquals("YWZ0ZXI=", rows.get(0).getAfter());
        assertEquals(History.TYPE_ENHANCE, (int) rows.get(0).getType());
        assertTrue(rows.get(0).getDate() >= before);
        // The animation record keeps an empty before and puts the video path in after.
        assertEquals("", rows.get(1).getBefore());
        assertEquals("/videos/a.mp4", rows.get(1).getAfter());
        assertEquals(History.TYPE_ANIM, (int) rows.get(1).getType());

        RecyclerView days = days(main);
        // Both rows were saved today, so they fall into a single day group.
        assertEquals(1, days.getAdapter().getItemCount());
        TextView title = days.getChildAt(0).findViewById(R.id.title);
        assertEquals(main.getString(R.string.Today), title.getText().toString());
        RecyclerView photos = days.getChildAt(0).findViewById(R.id.recycler);
        assertEquals(2, photos.getAdapter().getItemCount());
        // a row bound again, as when it is recycled, keeps a single spacing
        RecyclerView.Adapter adapter = days.getAdapter();
        adapter.onBindViewHolder(days.getChildViewHolder(days.getChildAt(0)), 0);
        assertEquals(1, photos.getItemDecorationCount());

        // deleting both, each after its confirmation, empties the tab
        for (int i = 0; i < 2; i++) {
            // Each pass lays out again and clicks the first photo, because the last deletion
            // removed the one before it.
            days = days(main);
            photos = days.getChildAt(0).findViewById(R.id.recycler);
            photos.measure(0, 0);
            photos.layout(0, 0, 1080, 400);
            photos.getChildAt(0).findViewById(R.id.delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        }
        assertTrue(App.boxStore.boxFor(History.class).getAll().isEmpty());
        // With no rows left, the list still has one row and the adapter's empty flag is set.
        assertEquals(1, days(main).getAdapter().getItemCount());
        assertTrue(((com.cyrarex.app.aiphoto.best.adapter.HistoryAdapter) days(main).getAdapter()).empty);
    }

    @Test
    public void historyIsGroupedByDayNewestFirst() {
        Box<History> box = App.boxStore.boxFor(History.class);
        // Rows are put out of date order: 10:00 on 5 May (Yg==), now (Yw==), then 18:00 on 5 May
        // (ZA==). Only the sort decides the expected order.
        Calendar may5 = Calendar.getInstance();
        may5.set(2024, Calendar.MAY, 5, 10, 0);
        Calendar may5Later = (Calendar) may5.clone();
        may5Later.set(Calendar.HOUR_OF_DAY, 18);
        box.put(history(History.TYPE_COLORIZE, "YQ==", "Yg==", may5.getTimeInMillis()));
        box.put(history(History.TYPE_COLORIZE, "YQ==", "Yw==", System.currentTimeMillis()));
        box.put(history(History.TYPE_ENHANCE, "YQ==", "ZA==", may5Later.getTimeInMillis()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment fragment = ScreensTest.fragment(main, HistoryFragment.class);
        // Today comes before the older day, and the key takes the form "05 May".
        assertEquals(List.of("Today", "05 May"), List.copyOf(fragment.historyByDate.keySet()));
        List<History> may = fragment.historyByDate.get("05 May");
        // Within the day the 18:00 row comes first and the 10:00 row second.
        assertEquals("ZA==", may.get(0).getAfter());
        assertEquals("Yg==", may.get(1).getAfter());
    }

    @Test
    public void recentPhotosAreListedNewestFirst() {
        Box<VideoRecent> box = App.boxStore.boxFor(VideoRecent.class);
        // p1 gets date 1000 and p2 gets 2000, so newest first puts p2 at index 0.
        for (String id : new String[]{"p1", "p2"}) {
            VideoRecent recent = new VideoRecent();
            recent.setPhotoId(id);
            recent.setBefore("");
            recent.setDate(id.equals("p1") ? 1000L : 2000L);
            box.put(recent);
        }
        AnimDetailSelectPhotoActivity select = Robolectric.buildActivity(AnimDetailSelectPhotoActivity.class).setup().get();
        assertEquals("p2", ((VideoRecent) select.recent.getAdapter().getItem(0)).getPhotoId());
        assertEquals("p1", ((VideoRecent) select.recent.getAdapter().getItem(1)).getPhotoId());
    }

    @Test
    public void aSecondStartOnTheSameFilesSeesTheRows() {
        App.boxStore.boxFor(History.class).put(history(History.TYPE_COLORIZE, "a", "b", 5L));
        // App.onCreate runs again on the same files, and the row put before it must still be
        // readable through App.boxStore afterwards.
        App.instance.onCreate();
        List<History> rows = App.boxStore.boxFor(History.class).getAll();
        assertEquals(1, rows.size());
        assertEquals("b", rows.get(0).getAfter());
    }

    @Test
    public void cursorsLeaveOutNullsAndUpdateStoredObjects() {
        Box<History> box = App.boxStore.boxFor(History.class);
        History history = history(History.TYPE_ENHANCE, null, "b", 5L);
        // put returns the new id and also writes it into the object, which is checked on the next
        // line.
        long id = box.put(history);
        assertEquals(id, (long) history.getId());
        History stored = box.getAll().get(0);
        // A before set to null comes back null.
        assertNull(stored.getBefore());
        assertEquals("b", stored.getAfter());

        history.setAfter("c");
        // A second put of the same object keeps its id and replaces the row, leaving one row.
        assertEquals(id, box.put(history));
        List<History> rows = box.getAll();
        assertEquals(1, rows.size());
        assertEquals("c", rows.get(0).getAfter());
        // The next new object takes the next id in sequence.
        assertEquals(id + 1, box.put(history(History.TYPE_ENHANCE, "a", "d", 6L)));
    }
}
