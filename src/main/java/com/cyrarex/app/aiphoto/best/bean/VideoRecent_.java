/*
 * Describes VideoRecent to ObjectBox: entity id 2, five properties, how the id is read, and the
 * cursor factory. MyObjectBox registers __INSTANCE, and VideoRecentCursor takes its property ids
 * and id getter from here.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Properties for entity "VideoRecent". */
public final class VideoRecent_ implements EntityInfo<VideoRecent> {

    public static final String __ENTITY_NAME = "VideoRecent";

    /**
     * Must match both getEntityId and the id 2 given to VideoRecent in MyObjectBox.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<VideoRecent> __ENTITY_CLASS = VideoRecent.class;

    public static final String __DB_NAME = "VideoRecent";

    /**
     * Initialised ahead of the properties, each of which takes __INSTANCE in its constructor.
     */
    public final static VideoRecent_ __INSTANCE = new VideoRecent_();

    /**
     * Ids 1 to 5 match buildEntityVideoRecent; only id is marked as the id property, and ordinals
     * 0 to 4 give each property's place in __ALL_PROPERTIES.
     */
    public final static Property<VideoRecent> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<VideoRecent> date = new Property<>(__INSTANCE, 1, 2, Long.class, "date");
    public final static Property<VideoRecent> before = new Property<>(__INSTANCE, 2, 3, String.class, "before");
    public final static Property<VideoRecent> photoId = new Property<>(__INSTANCE, 3, 4, String.class, "photoId");
    public final static Property<VideoRecent> style = new Property<>(__INSTANCE, 4, 5, Integer.class, "style");

    public final static Property[] __ALL_PROPERTIES = {
            id,
            date,
            before,
            photoId,
            style,
    };

    public final static Property<VideoRecent> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        return 2;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<VideoRecent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<VideoRecent> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<VideoRecent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<VideoRecent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * A missing id reads as 0, marking the object as not yet stored.
     */
    public static final class VideoRecentIdGetter implements IdGetter<VideoRecent> {
        @Override
        public long getId(VideoRecent object) {
            Long id = object.getId();
            return id != null ? id.longValue() : 0L;
        }
    }

    public final static VideoRecentIdGetter __ID_GETTER = new VideoRecentIdGetter();

    /**
     * Declared after __INSTANCE but read only when getCursorFactory is called, by which time class
     * initialisation has finished.
     */
    public static final CursorFactory<VideoRecent> __CURSOR_FACTORY = new VideoRecentCursor.Factory();

}
