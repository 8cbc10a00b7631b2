/*
 * Writes History entities to the ObjectBox store. put collects every getter value with its
 * property id from HistoryEntityInfo.PROPERTIES, stores them in one native call, then copies the
 * returned id back into the entity. HistoryEntityInfo hands the store the nested factory, which
 * opens this cursor for each transaction.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import com.cyrarex.app.aiphoto.best.bean.History;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "History".
 */
public final class HistoryCursor extends Cursor<History> {
    public HistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(History entity) {
        Long id = entity.getId();
        // A null id is reported as 0, the value the store uses for an entity that has not been
        // saved yet.
        return id != null ? id : 0;
    }

    @SuppressWarnings("unused")
    @Override
    public long put(History entity) {
        String before = entity.getBefore();
        // A null value gets property id 0, the same as the padding slots, so that property is not
        // written.
        int __id1 = before != null ? HistoryCursor.BEFORE : 0;
        String after = entity.getAfter();
        int __id2 = after != null ? HistoryCursor.AFTER : 0;

        Long date = entity.getDate();
        int __id3 = date != null ? HistoryCursor.DATE : 0;
        Integer type = entity.getType();
        int __id4 = type != null ? HistoryCursor.TYPE : 0;
        Boolean audio = entity.getAudio();
        int __id5 = audio != null ? HistoryCursor.AUDIO : 0;

        Long __id = entity.getId();

        // Values go in as pairs of property id and value: the two strings first, then date, type
        // and audio as longs (audio true becomes 1), and zero padding for the rest. An id of 0
        // lets the store assign a new one.
        long __assignedId = collect313311(this.cursor, __id != null ? __id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                               __id1, before, __id2, after, 0, null, 0, null,
                               __id3, __id3 != 0 ? date : 0, __id4, __id4 != 0 ? type : 0,
                               __id5, __id5 != 0 && audio ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the assigned id back makes a later put of the same object update its row instead
        // of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class HistoryCursorFactory implements CursorFactory<History> {

        @Override
        public Cursor<History> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HistoryCursor(tx, cursor, boxStore);
        }
    }

    /**
     * These indexes must match the order of HistoryEntityInfo.PROPERTIES: 1 date, 2 before, 3
     * after, 4 type, 5 audio.
     */
    private static final int DATE = HistoryEntityInfo.PROPERTIES[1].id;
    private static final int BEFORE = HistoryEntityInfo.PROPERTIES[2].id;
    private static final int AFTER = HistoryEntityInfo.PROPERTIES[3].id;
    private static final int TYPE = HistoryEntityInfo.PROPERTIES[4].id;
    private static final int AUDIO = HistoryEntityInfo.PROPERTIES[5].id;
}
