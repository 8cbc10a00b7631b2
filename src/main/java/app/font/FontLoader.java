/*
 * Loads a downloadable font synchronously: it fetches the font family from the provider named in
 * the request, builds a Typeface in the given style from the returned files, and reports every
 * outcome as a FontsContractCompat result code rather than an exception.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** Loads a downloadable font through androidx's font provider calls. */
public final class FontLoader {
    /**
     * Keeps at most 16 typefaces; when it is full, the least recently used entry is dropped.
     */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /** A loaded typeface, null when loading failed, and the FontsContractCompat result code. */
    public static final class TypefaceResult {
        public final Typeface typeface;
        public final int result;

        TypefaceResult(Typeface typeface, int result) {
            this.typeface = typeface;
            this.result = result;
        }
    }

    public static TypefaceResult loadFont(Context context, FontRequest request, int style) {
        FontsContractCompat.FontFamilyResult family;
        try {
            // A null cancellation signal means the fetch cannot be cancelled.
            family = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new TypefaceResult(null, FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        if (family.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            // Every status other than STATUS_OK is reported with this same code.
            return new TypefaceResult(null, FontsContractCompat.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES);
        }
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, family.getFonts(), style);
        // A null typeface from createFromFontInfo counts as a font load error.
        return new TypefaceResult(typeface, typeface != null ? FontsContractCompat.FontRequestCallback.RESULT_OK
                : FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
    }
}
