/*
 * Maps an animation type number to its style name.
 */
package builders;

public final class FilePathBuilder {
    /**
     * Style names by animation type number, 1 to 10; ProcessingFragment.taskOrder gives each style
     * index its type, and AnimDetailSelectPhotoActivity.styleNames the name of that index.
     */
    private static final String[] NAMES = {"smile", "kiss", "dance1", "dance2", "winkkiss", "wink", "nod", "sideview", "gratitude", "heartbeat"};

    /** The style name of an animation type number. */
    public static String build(int type) {
        // Type 3 gives "dance1"; a type below 1 or above 10 throws ArrayIndexOutOfBoundsException.
        return NAMES[type - 1];
    }
}
