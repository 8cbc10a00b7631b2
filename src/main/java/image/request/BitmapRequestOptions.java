/*
 * Offers two static factories that start from a new BitmapRequestOptions and apply a bitmap
 * transformation through the inherited RequestOptions transform methods.
 */
package image.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BitmapRequestOptions extends RequestOptions<BitmapRequestOptions> {

    public static BitmapRequestOptions withTransform(Transformation<Bitmap> t) {
        // Uses the two-argument transform with true, whereas withBitmapTransform uses the
        // one-argument form.
        return (new BitmapRequestOptions()).transform(t, true);
    }

    public static BitmapRequestOptions withBitmapTransform(BitmapTransformation transform) {
        return (new BitmapRequestOptions()).transform(transform);
    }
}
