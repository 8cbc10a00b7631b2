/* Stand-in for ObjectBox's Query (stubs/, see io.objectbox.BoxStore): counts the objects its condition matches. */
package io.objectbox.query;

import java.util.Map;

import io.objectbox.Box;
import io.objectbox.Cursor;

public class Query<T> {
    public final Box<T> box;
    /** A filter; none is supported by this stand-in. */
    public final Object filter;
    /** The handle of the condition this query matches. */
    public final long handle;

    public Query(Box<T> box, long handle, Object eagerRelations, Object filter, Object comparator) {
        this.box = box;
        this.handle = handle;
        this.filter = filter;
    }

    /**
     * A native call in ObjectBox; here it tests each kept object against the condition registered
     * under handle.
     */
    public long nativeCount(long handle, long cursorHandle) {
        long count = 0;
        for (Map<Integer, Object> row : Cursor.rowsOf(cursorHandle)) {
            if (QueryBuilder.CONDITIONS.get(handle).test(row)) {
                count++;
            }
        }
        return count;
    }

    /** Releases the condition this query matches. */
    public void close() {
        QueryBuilder.CONDITIONS.remove(handle);
    }
}
