/*
 * Calls helpers that the app makes available to other code directly, the way a caller would, and
 * checks what they return. Under Robolectric, Android graphics, Glide and App.instance are all
 * available. Each test builds its own input: PEM certificate resources, encoded image bytes,
 * bitmaps compressed in memory, or option objects. It then checks a single result, such as an
 * identity, a list, a bound, a byte array or a flag. The tests share no state, so they can run in
 * any order.
 */
package com.cyrarex.app.aiphoto.best;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Base64;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageTypeDetector;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import app.collections.IterableAdapter;
import app.drawing.ArcEffect;
import app.drawing.GifBytesTranscoder;
import app.drawing.PathBuilder;
import app.font.FontLoadTask;
import app.font.FontLoader;
import app.trust.TrustAnchorStore;
import image.request.BitmapRequestOptions;
import kotlin.sequences.SequencesKt;

/** The classes the app offers to other callers, each called as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {

    /**
     * Parses every certificate in the classpath resource and keeps file order, so anchors[0] and
     * anchors[1] match the order of the anchors in the PEM file.
     */
    static X509Certificate[] certificates(String resource) throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificates(LibrariesTest.class.getResourceAsStream(resource))
                .toArray(new X509Certificate[0]);
    }

    @Test
    public void theIssuerIsTheAnchorWhoseKeyVerifiesTheCertificate() throws Exception {
        X509Certificate[] anchors = certificates("/certs/anchors.pem");
        X509Certificate leaf = certificates("/certs/leaf.pem")[0];
        // both anchors bear the issuer's name; only the second one signed the certificate
        assertEquals(anchors[0].getSubjectX500Principal(), leaf.getIssuerX500Principal());
        // assertSame requires the exact second instance back, so the lookup must check the
        // signature with each anchor's key and not stop at the first anchor whose name matches.
        assertSame(anchors[1], new TrustAnchorStore(anchors).findIssuer(leaf));
        // A store whose only anchor has the right name but the wrong key finds nothing, and so
        // does an empty store.
        assertNull(new TrustAnchorStore(anchors[0]).findIssuer(leaf));
        assertNull(new TrustAnchorStore().findIssuer(leaf));
        // Two stores built from the same array must compare equal, so equality depends on the
        // anchors held and not on object identity.
        assertEquals(new TrustAnchorStore(anchors), new TrustAnchorStore(anchors));
    }

    @Test
    public void anIterableIsSeenAsASequence() {
        IterableAdapter sequence = new IterableAdapter(List.of("a", "b", "c"));
        assertEquals(List.of("a", "b", "c"), SequencesKt.toList(sequence));
        // A second conversion must give the same three items, so the adapter starts a new pass
        // over the list each time it is iterated and is not used up by the first pass.
        assertEquals(List.of("a", "b", "c"), SequencesKt.toList(sequence));
    }

    @Test
    public void aFontWithNoProviderLoadsNothingAndCachesNothing() {
        // Nothing in the test environment answers this provider authority, so the request fails
        // before any font data is read.
        FontRequest request = new FontRequest("com.example.fonts", "com.example.fonts", "name=Sans",
                Collections.singletonList(Collections.singletonList(new byte[]{1, 2, 3})));
        // call() runs on the test thread, not through an executor, and returns an Object that has
        // to be cast to TypefaceResult.
        FontLoader.TypefaceResult result = (FontLoader.TypefaceResult)
                new FontLoadTask(App.instance, request, Typeface.NORMAL, "sans").call();
        assertNull(result.typeface);
        assertEquals(FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND, result.result);
        // A failed load must leave the cache entry for the key given to the task, "sans", empty.
        assertNull(FontLoader.typefaceCache.get("sans"));
    }

    @Test
    public void theArcEndsAtItsSweepAngleFromTheYAxis() {
        PathBuilder builder = new PathBuilder();
        // The asserts below expect left and top at -10 and right and bottom at 8.66, which is
        // 10·cos 30° rounded to two places, with 0.01 allowed either way.
        new ArcEffect().drawArc(builder, 30f, 10f, 1f);
        RectF bounds = new RectF();
        builder.path.computeBounds(bounds, true);
        assertEquals(-10f, bounds.left, 0.01f);
        assertEquals(-10f, bounds.top, 0.01f);
        assertEquals(8.66f, bounds.bottom, 0.01f);
        assertEquals(8.66f, bounds.right, 0.01f);
    }

    @Test
    public void aGifIsTranscodedToItsBytes() {
        // The decoded bytes serve both as the decoder's input and as the expected output of the
        // transcode.
        byte[] gif = Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", Base64.DEFAULT);
        // Frames are taken from the bitmap pool of the Glide instance for App.instance.
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(Glide.get(App.instance).getBitmapPool()));
        decoder.setData(new GifHeaderParser().setData(gif).parseHeader(), ByteBuffer.wrap(gif));
        // The drawable wraps the decoder with the no-op transformation, a 1×1 target size and a
        // 1×1 first-frame bitmap.
        GifDrawable drawable = new GifDrawable(App.instance, decoder, UnitTransformation.get(), 1, 1,
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // get() on the returned resource gives the bytes, and they must match the input byte for
        // byte.
        byte[] bytes = new GifBytesTranscoder(0).transcode(new GifDrawableResource(drawable), new Options()).get();
        assertArrayEquals(gif, bytes);
    }

    @Test
    public void imageTypeAndOrientationComeFromTheFirstParserThatKnows() throws Exception {
        List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Compressing the same 4×4 ARGB_8888 bitmap twice gives one PNG and one JPEG stream. The
        // PNG is expected to report PNG_A because the bitmap format has alpha.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LruArrayPool pool = new LruArrayPool();
        // The streams say they do not support mark, so detection must still work on a stream it
        // cannot mark and reset.
        assertEquals(ImageHeaderParser.ImageType.PNG_A, ImageTypeDetector.getImageType(parsers, unmarkable(png.toByteArray()), pool));
        assertEquals(ImageHeaderParser.ImageType.JPEG, ImageTypeDetector.getImageType(parsers, unmarkable(jpeg.toByteArray()), pool));
        // A null stream gives UNKNOWN, and a null stream or a PNG without orientation data gives
        // -1, with no exception thrown.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageTypeDetector.getImageType(parsers, null, pool));
        assertEquals(-1, ImageTypeDetector.getOrientation(parsers, unmarkable(png.toByteArray()), pool));
        assertEquals(-1, ImageTypeDetector.getOrientation(parsers, null, pool));
    }

    /**
     * Reads pass straight through to the byte array. Only markSupported is overridden, and it
     * reports false even though the wrapped ByteArrayInputStream supports marks.
     */
    static InputStream unmarkable(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    @Test
    public void bitmapOptionsCarryARequiredOrOptionalTransformation() {
        // Both ways of adding CenterCrop register it under the Bitmap.class key. Only
        // withBitmapTransform marks it as required, while transform(..., false) leaves it
        // optional.
        BitmapRequestOptions required = BitmapRequestOptions.withBitmapTransform(new CenterCrop());
        assertTrue(required.isTransformationRequired());
        assertTrue(required.getTransformations().containsKey(Bitmap.class));
        BitmapRequestOptions optional = new BitmapRequestOptions().transform(new CenterCrop(), false);
        assertFalse(optional.isTransformationRequired());
        assertTrue(optional.getTransformations().containsKey(Bitmap.class));
    }
}
