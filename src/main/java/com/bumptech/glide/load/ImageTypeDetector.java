/*
 * Asks a list of header parsers, in order, for an image's orientation or type, reading from one
 * stream, and returns the first definite answer. Both methods make the stream markable, mark it,
 * and reset it after each parser so that every parser starts reading from the same point.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageTypeDetector {
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Parsers depend on reset, so a stream without mark support is first wrapped in a pooled
        // buffered stream.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // Up to 5 × 1024 × 1024 bytes may be read before a reset back to this mark.
        is.mark(5242880);
        int size = parsers.size();
        int result = -1;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int parsed = parser.getOrientation(is, byteArrayPool);
                if (parsed != -1) {
                    result = parsed;
                    return result;
                }
            } finally {
                // This runs even when the parser throws or returns early, so the next parser
                // starts again at the mark.
                is.reset();
            }
        }
        return result;
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType parsed = parser.getType(is);
                if (parsed != ImageHeaderParser.ImageType.UNKNOWN) {
                    return parsed;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
