package image.request;

import com.bumptech.glide.load.DataSource;

import target.Target;

import engine.GlideException;

/**
 * Load outcome callbacks. isFirstResource tells whether this is the first resource delivered for
 * the load.
 */
public interface RequestListener<R> {

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);


    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
