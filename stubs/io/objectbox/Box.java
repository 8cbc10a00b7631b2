/*
 * Stand-in for ObjectBox's Box (stubs/, see BoxStore): puts, reads and removes the objects of one
 * entity through its generated cursor.
 */
package io.objectbox;

import java.util.List;

public class Box<T> {
    public final BoxStore store;
    public final Class<T> entityClass;
    final EntityInfo<T> info;

    Box(BoxStore store, Class<T> entityClass, EntityInfo<T> info) {
        this.store = store;
        this.entityClass = entityClass;
        this.info = info;
    }

    /** Stores the object, giving a new one the next id; returns its id. */
    public long put(T entity) {
        // This writes through a reader cursor with no commit, unlike ObjectBox, whose put uses a
        // write transaction.
        Cursor<T> cursor = getReader();
        try {
            return cursor.put(entity);
        } finally {
            releaseReader(cursor);
        }
    }

    public List<T> getAll() {
        return store.read(info);
    }

    public boolean remove(T entity) {
        return store.remove(info, info.getIdGetter().getId(entity));
    }

    public Cursor<T> getReader() {
        return info.getCursorFactory().createCursor(new Transaction(), BoxStore.HANDLES.incrementAndGet(), store);
    }

    public void releaseReader(Cursor<T> cursor) {
        cursor.close();
    }
}
