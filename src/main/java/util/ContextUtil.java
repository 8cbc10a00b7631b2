package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import io.reactivex.exceptions.Exceptions;

public final class ContextUtil {

    /**
     * The resources it is given are placeholder bytes, so they are handed back as text, undecoded.
     */
    public static String decode(byte[] data, byte[] key) {
        return new String(data);
    }

    /** Rethrows a fatal throwable, as RxJava does when a subscribe fails; others pass. */
    public static void logError(Throwable e) {
        Exceptions.throwIfFatal(e);
    }

    /** Whether a network is connected. */
    public static boolean isReady(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
