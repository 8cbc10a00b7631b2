package app.drawing;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import l1.u_2;

public class GifBytesTranscoder implements x1.b_2<GifDrawable, byte[]> {

    public GifBytesTranscoder(int i) {}

    @Override
    public u_2<byte[]> e(u_2<GifDrawable> toTranscode, i1.e_2 options) {
        ByteBuffer buffer = toTranscode.get().b_4.frameLoader.getBuffer();
        AtomicReference bufferRef = f2.a_2.a;
        f2.a_2.b_2 safeArray;
        // A read-only or non-array buffer cannot expose its array, so it always takes the copy
        // path.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            safeArray = new f2.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit());
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // the backing array can be used directly only when it holds exactly the buffer's content
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            // Returns the drawable's own array without copying, so later writes to the buffer show
            // up in these bytes.
            bytes = buffer.array();
        } else {
            // The copy goes through a read-only view, so the source buffer's position is never
            // moved. It copies from 0 up to limit.
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            bytes = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(bytes);
        }
        return new t1.b_2(bytes);
    }

    public void extendPath(float x, float offset, float ratio, PathBuilder builder) {
        // Always ends at y = 0, whatever offset and ratio are.
        builder.lineTo(x, 0.0f);
    }
}
