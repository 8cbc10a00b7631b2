/*
 * Turns a decoded Glide GifDrawable back into raw bytes by reading its backing ByteBuffer and
 * wrapping the result in a BytesResource. It also adds a path step that draws a straight line to
 * (x, 0).
 */
package app.drawing;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {

    /**
     * The int argument is ignored.
     */
    public GifBytesTranscoder(int i) {}

    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        ByteBuffer buffer = toTranscode.get().getBuffer();
        byte[] bytes = ByteBufferUtil.toBytes(buffer);
        return new BytesResource(bytes);
    }

    /**
     * offset and ratio are not used; the line always ends on y = 0.
     */
    public void extendPath(float x, float offset, float ratio, PathBuilder builder) {
        builder.lineTo(x, 0.0f);
    }
}
