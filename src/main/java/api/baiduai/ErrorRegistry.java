/*
 * Builds an ApiException from a code and two messages and stores it in the given map under key,
 * replacing any existing entry.
 */
package api.baiduai;

import java.util.HashMap;

public final class ErrorRegistry {
    public static void putError(int code, String errMsg, String friendly, HashMap<Integer, ApiException> map, Integer key) {
        map.put(key, new ApiException(code, errMsg, friendly));
    }
}
