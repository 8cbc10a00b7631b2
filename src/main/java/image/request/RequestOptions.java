/*
 * Adds to Glide's options one call that picks between a required and an optional bitmap
 * transformation.
 */
package image.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

/** Glide request options that can say whether a bitmap transformation is required. */
public class RequestOptions<T extends RequestOptions<T>> extends BaseRequestOptions<T> {

    public T transform(Transformation<Bitmap> transformation, boolean required) {
        // Glide skips an optional transformation for resource types it cannot transform.
        return required ? transform(transformation) : optionalTransform(transformation);
    }
}
