/*
 * Writes VideoRecent entities to the ObjectBox store. put gathers before, photoId, date and style
 * with their property ids from VideoRecentEntityInfo.PROPERTIES, writes them in one native call
 * and copies the returned id into the entity. The nested factory is what VideoRecentEntityInfo
 * gives the store to open this cursor for a transaction.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import com.cyrarex.app.aiphoto.best.bean.VideoRecent;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for table "VideoRecent".
 */
public final class VideoRecentCursor extends Cursor<VideoRecent> {
    public VideoRecentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoRecentEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(VideoRecent entity) {
        Long id = entity.getId();
        return id != null ? id : 0;
    }

    @SuppressWarnings("unused")
    @Override
    public long put(VideoRecent entity) {
        String before = entity.getBefore();
        // Null values get property id 0, matching the zero padding, so they are not written.
        int __id1 = before != null ? VideoRecentCursor.BEFORE : 0;
        String photoId = entity.getPhotoId();
        int __id2 = photoId != null ? VideoRecentCursor.PHOTOID : 0;

        Long date = entity.getDate();
        int __id3 = date != null ? VideoRecentCursor.DATE : 0;
        Integer style = entity.getStyle();
        int __id4 = style != null ? VideoRecentCursor.STYLE : 0;

        Long __id = entity.getId();

        // The strings come first as id and value pairs, then date and style as longs, and the
        // remaining slots are zero. Passing id 0 for an unsaved entity lets the store choose the
        // id.
        long __assignedId = collect313311(this.cursor, __id != null ? __id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                               __id1, before, __id2, photoId, 0, null, 0, null,
                               __id3, __id3 != 0 ? date : 0, __id4, __id4 != 0 ? style : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public static final class VideoRecentCursorFactory implements CursorFactory<VideoRecent> {

        @Override
        public Cursor<VideoRecent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new VideoRecentCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Indexes 1 to 4 follow the order of VideoRecentEntityInfo.PROPERTIES.
     */
    private static final int DATE = VideoRecentEntityInfo.PROPERTIES[1].id;
    private static final int BEFORE = VideoRecentEntityInfo.PROPERTIES[2].id;
    private static final int PHOTOID = VideoRecentEntityInfo.PROPERTIES[3].id;
    private static final int STYLE = VideoRecentEntityInfo.PROPERTIES[4].id;
}
