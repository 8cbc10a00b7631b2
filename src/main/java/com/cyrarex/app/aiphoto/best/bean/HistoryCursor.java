/*
 * Stores History entities through ObjectBox: the Factory builds this cursor for a transaction, and
 * put hands the entity's fields to the native store and writes back the id the store assigns.
 * Property ids are read once from History_, so they follow its definitions.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class HistoryCursor extends Cursor<History> {
    public static final class Factory implements CursorFactory<History> {
        @Override
        public Cursor<History> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HistoryCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final History_.HistoryIdGetter ID_GETTER = History_.__ID_GETTER;

    private final static int __ID_date = History_.date.id;
    private final static int __ID_before = History_.before.id;
    private final static int __ID_after = History_.after.id;
    private final static int __ID_type = History_.type.id;

    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, History_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(History entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(History entity) {
        Long id = entity.getId();
        String before = entity.getBefore();
        // A zero property id marks the slot as unused, so a null field is left out instead of
        // being written.
        int beforeId = before != null ? __ID_before : 0;
        String after = entity.getAfter();
        int afterId = after != null ? __ID_after : 0;
        Long date = entity.getDate();
        int dateId = date != null ? __ID_date : 0;
        Integer type = entity.getType();
        int typeId = type != null ? __ID_type : 0;

        // A null id goes in as 0, which ObjectBox treats as a new object that needs an id.
        long assignedId = Cursor.collect313311(cursor, id != null ? id.longValue() : 0L, 3, beforeId, before, afterId, after,
                0, null, 0, null, dateId, dateId != 0 ? date.longValue() : 0L, typeId, typeId != 0 ? type.intValue() : 0L,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the assigned id back makes a later put of the same object update it rather than
        // insert it again.
        entity.setId(assignedId);

        return assignedId;
    }
}
