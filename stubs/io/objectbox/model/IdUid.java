/* Stand-in for ObjectBox's IdUid struct (stubs/, see io.objectbox.BoxStore): an id and a uid, inline. */
package io.objectbox.model;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * Lacks ObjectBox's readers id() and uid(), and only writes.
 */
public final class IdUid {
    public static int createIdUid(FlatBufferBuilder builder, long id, long uid) {
        builder.prep(8, 16);
        builder.putLong(uid);
        builder.pad(4);
        builder.putInt((int) id);
        return builder.offset();
    }
}
