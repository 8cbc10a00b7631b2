/*
 * Loads a font for a FontRequest on whatever thread runs this task, and stores a loaded typeface
 * in FontLoader.typefaceCache under cacheKey. call() returns the whole TypefaceResult, including
 * one without a typeface, which is never cached.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import java.util.concurrent.Callable;

public class FontLoadTask implements Callable {

    public final Context context;
    public final FontRequest api;
    public final int styleType;
    public final String cacheKey;

    public FontLoadTask(Context context, FontRequest api, int styleType, String cacheKey) {
        this.context = context;
        this.api = api;
        this.styleType = styleType;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() {
        FontLoader.TypefaceResult result = FontLoader.loadFont(context, api, styleType);
        Typeface typeface = result.typeface;
        if (typeface != null) {
            FontLoader.typefaceCache.put(cacheKey, typeface);
        }
        return result;
    }

}
