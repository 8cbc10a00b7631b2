/*
 * Stand-in for ObjectBox's Cursor (stubs/, see BoxStore): the generated cursors hand each object's
 * property values to collect313311, which keeps those whose property id is not 0.
 */
package io.objectbox;

import java.io.Closeable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** The kept values of every object of the entity that the cursor with this handle reads. */
    public static Collection<HashMap<Integer, Object>> rowsOf(long cursorHandle) {
        Cursor<?> owner = OPEN.get(cursorHandle);
        return owner.boxStoreForEntities.rows(owner.entityInfo).values();
    }

    public long internalHandle() {
        return cursor;
    }

    @Override
    public void close() {
        // Closing only forgets the handle in OPEN, while ObjectBox's close also destroys the
        // native cursor.
        OPEN.remove(cursor);
    }

    /** Keeps one object's values by property id; returns its id, a new one when key is 0. */
    protected static long collect313311(long cursor, long key, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBytes, byte[] valueBytes,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat, float valueFloat, int idDouble, double valueDouble) {
        // In ObjectBox, collect313311 is a native call that writes through the cursor inside its
        // transaction. Here the values go straight to boxStoreForEntities, and flags is ignored.
        HashMap<Integer, Object> values = new HashMap<>();
        Object[] slots = {idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBytes, valueBytes,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3, idInt1, valueInt1,
                idInt2, valueInt2, idInt3, valueInt3, idFloat, valueFloat, idDouble, valueDouble};
        for (int i = 0; i < slots.length; i += 2) {
            if ((Integer) slots[i] != 0) {
                values.put((Integer) slots[i], slots[i + 1]);
            }
        }
        Cursor<?> owner = OPEN.get(cursor);
        return owner.boxStoreForEntities.store(owner.entityInfo, key, values);
    }
}
