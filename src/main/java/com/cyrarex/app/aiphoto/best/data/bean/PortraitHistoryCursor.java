/*
 * Writes PortraitHistory entities to the ObjectBox store. put pairs the image string with its
 * property id and sends it in one native call with every other slot zeroed. It then stores the
 * returned id in the entity, so later puts update the same row.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "PortraitHistory".
 */
public final class PortraitHistoryCursor extends Cursor<PortraitHistory> {
    public PortraitHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PortraitHistoryEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(PortraitHistory entity) {
        Long id = entity.getId();
        return id != null ? id : 0;
    }

    @SuppressWarnings("unused")
    @Override
    public long put(PortraitHistory entity) {
        String image = entity.getImage();
        // A null image is sent with property id 0, so the property is skipped rather than written
        // as null.
        int __id1 = image != null ? PortraitHistoryCursor.IMAGE : 0;

        Long __id = entity.getId();

        long __assignedId = collect313311(this.cursor, __id != null ? __id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                               __id1, image, 0, null, 0, null, 0, null,
                               0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class PortraitHistoryCursorFactory implements CursorFactory<PortraitHistory> {

        @Override
        public Cursor<PortraitHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PortraitHistoryCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Index 1 is the image entry in PortraitHistoryEntityInfo.PROPERTIES; index 0 is the id.
     */
    private static final int IMAGE = PortraitHistoryEntityInfo.PROPERTIES[1].id;
}
