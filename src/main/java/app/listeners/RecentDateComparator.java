/*
 * Raw Comparator over VideoRecent that puts later dates first by comparing the second argument's
 * date against the first's. DESCENDING is a shared instance. An element that is not a VideoRecent
 * throws ClassCastException.
 */
package app.listeners;

import com.cyrarex.app.aiphoto.best.bean.VideoRecent;

import java.util.Comparator;

/** Orders recent videos newest first. */
public final class RecentDateComparator implements Comparator {
    public static final RecentDateComparator DESCENDING = new RecentDateComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        VideoRecent videoRecent = (VideoRecent) obj;
        VideoRecent videoRecent2 = (VideoRecent) obj2;
        return Long.compare(videoRecent2.getDate(), videoRecent.getDate());
    }
}
