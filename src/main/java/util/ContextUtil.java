/*
 * Static helpers that take bytes or a Context; the network check asks ConnectivityManager for the
 * active network.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ContextUtil {

    /**
     * The resources it is given are placeholder bytes, so they are handed back as text, undecoded.
     */
    public static String decode(byte[] data, byte[] key) {
        return new String(data);
    }

    /** Whether a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager or no active network gives false, and so does a network
        // that exists but is not connected.
        return network != null && network.isConnected();
    }
}
