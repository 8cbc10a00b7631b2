/*
 * Collects request parameters as strings and computes a signature over them. sign() sorts the keys
 * and builds a query-style string that starts with the secret, followed by each key=value pair
 * whose value is not empty. It hashes that string with SHA-1 and writes each byte as two
 * characters from HexTable. Adding a key again replaces its value.
 */
package app.ai;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestSigner {
    /**
     * Public and mutable, so entries can also be put here directly, bypassing add's null skipping
     * and map flattening.
     */
    public final Map<String, String> params = new HashMap<>();

    public String sign() {

        ArrayList<String> keys = new ArrayList<>(params.keySet());
        // Natural String order makes the signature independent of HashMap iteration order; keys b
        // and a are always written as a=…&b=….
        Collections.sort(keys);

        StringBuilder builder = new StringBuilder();
        builder.append("_secret=").append("YOUR_API_SECRET");

        for (String key : keys) {
            String value = params.get(key);
            // A stored empty value is left out, so it signs the same as an absent key.
            if (!TextUtils.isEmpty(value)) {
                builder.append("&").append(key).append("=").append(value);
            }
        }

        String s = builder.toString();
        String signature;
        if (s == null) {
            signature = null;
        } else {
            try {
                // "SHA" is the JDK name for SHA-1, which gives 20 bytes and so a 40-character
                // signature.
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(s.getBytes());
                byte[] hash = digest.digest();
                StringBuilder hex = new StringBuilder(hash.length * 2);
                for (byte b : hash) {
                    char[] digits = HexTable.DIGITS;
                    // b >> 4 sign-extends negative bytes, so the & 0xf is needed to keep only the
                    // high nibble; every index then falls in 0..15.
                    hex.append(digits[b >> 4 & 0xf]);
                    hex.append(digits[b & 0xf]);
                }
                signature = hex.toString();
            } catch (Exception e) {
                // Only the message is kept; the original exception's type and stack trace are
                // dropped.
                throw new RuntimeException(e.getMessage());
            }
        }

        return signature;
    }

    /**
     * A null value is skipped and never stored, so it does not affect the signature.
     * A Map value adds each of its entries instead.
     */
    public RequestSigner add(String key, Object value) {
        if (value == null) {
            return this;
        }
        if (value instanceof Map) {
            // Entries of a nested map go in under their own keys, and the outer key is not stored;
            // maps nested deeper are flattened the same way through the recursion.
            this.putAll((Map<String, Object>) value);
        } else {
            params.put(key, value.toString());
        }
        return this;
    }

    /**
     * Routes each entry through add, so null values are skipped and map values are flattened.
     */
    public RequestSigner putAll(Map<String, Object> data) {
        Iterator<Map.Entry<String, Object>> iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> obj = iterator.next();
            add(obj.getKey(), obj.getValue());
        }
        return this;
    }

    // Non-standard hex alphabet used to encode the signature
    public static final class HexTable {
        public static final char[] DIGITS = {'A', 'B', 'C', 'D', 'E', 'F', '9', '8', '7', '6', '5', '4', '3', '2', '1', '0'};
    }
}
