/*
 * Its Factory creates one cursor per transaction, and put passes a VideoRecent's fields to the
 * native store and copies the assigned id back. Property ids come from VideoRecent_ and are read
 * once when the class loads.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor class for entity "VideoRecent". */

public final class VideoRecentCursor extends Cursor<VideoRecent> {
    public static final class Factory implements CursorFactory<VideoRecent> {
        @Override
        public Cursor<VideoRecent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new VideoRecentCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final VideoRecent_.VideoRecentIdGetter ID_GETTER = VideoRecent_.__ID_GETTER;


    /**
     * Cached at class load so put does not look them up on every call.
     */
    private final static int __ID_date = VideoRecent_.date.id;
    private final static int __ID_before = VideoRecent_.before.id;
    private final static int __ID_photoId = VideoRecent_.photoId.id;
    private final static int __ID_style = VideoRecent_.style.id;

    public VideoRecentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoRecent_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(VideoRecent entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(VideoRecent entity) {
        Long id = entity.getId();
        String before = entity.getBefore();
        // A null field gets property id 0, which leaves that slot out of the write.
        int beforeId = before != null ? __ID_before : 0;
        String photoId = entity.getPhotoId();
        int photoIdId = photoId != null ? __ID_photoId : 0;
        Long date = entity.getDate();
        int dateId = date != null ? __ID_date : 0;
        Integer style = entity.getStyle();
        int styleId = style != null ? __ID_style : 0;

        // photoId fills the second string slot and style the int slot, the same layout
        // HistoryCursor uses for after and type; a null id is sent as 0 so the store assigns a new
        // one.
        long assignedId = Cursor.collect313311(cursor, id != null ? id.longValue() : 0L, 3, beforeId, before, photoIdId,
                photoId, 0, null, 0, null, dateId, dateId != 0 ? date.longValue() : 0L, styleId,
                styleId != 0 ? style.intValue() : 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Setting the id on the entity lets a repeat put update the stored object.
        entity.setId(assignedId);

        return assignedId;
    }
}
