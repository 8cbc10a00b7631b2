/*
 * Raw Comparator that sorts by the date getter in descending order. A mode value chooses the
 * element type: 0 casts both arguments to VideoRecent, and any other value casts them to History.
 * Two static instances cover the two modes.
 */
package app.listeners;

import com.cyrarex.app.aiphoto.best.bean.History;
import com.cyrarex.app.aiphoto.best.bean.VideoRecent;

import java.util.Comparator;

/** Orders recent videos (0) or history entries (any other value) newest first. */
public final class DateComparator implements Comparator {
    public static final DateComparator RECENT_ORDER = new DateComparator(0);
    public static final DateComparator HISTORY_ORDER = new DateComparator(1);
    public final int value;

    public DateComparator(int i) {
        this.value = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Reading the second argument's date as newer makes the order descending. With dates 5 and
        // 9, compare(5, 9) becomes Long.compare(9, 5), which is positive, so the later date sorts
        // first.
        long newer;
        long older;
        switch (this.value) {
            case 0:
                {
                    // The casts follow the mode alone, so a list whose elements do not match the
                    // mode throws ClassCastException.
                    VideoRecent videoRecent = (VideoRecent) obj;
                    VideoRecent videoRecent2 = (VideoRecent) obj2;
                    newer = videoRecent2.getDate();
                    older = videoRecent.getDate();
                    break;
                }
            default:
                {
                    History history = (History) obj;
                    History history2 = (History) obj2;
                    newer = history2.getDate();
                    older = history.getDate();
                    break;
                }
        }
        // Long.compare avoids the overflow that subtracting two long dates could produce.
        return Long.compare(newer, older);
    }
}
