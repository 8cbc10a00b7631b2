/*
 * Describes the VideoRecent entity to ObjectBox with static constants behind one INSTANCE: entity
 * id 2, its database name, five properties, the factory that creates VideoRecentCursor, and an id
 * getter. Each property lists its array position, its id, its Java type and its name, and only the
 * first is flagged as the id key.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import com.cyrarex.app.aiphoto.best.bean.VideoRecent;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property, cursor and ID information for {@link VideoRecent}. */
public final class VideoRecentEntityInfo implements EntityInfo<VideoRecent> {

    public static final int __ENTITY_ID = 2;
    @SuppressWarnings("unchecked")
    public static final Class<VideoRecent> __ENTITY_CLASS = (Class<VideoRecent>) (Class<?>) VideoRecent.class;
    public static final String __DB_NAME = "VideoRecent";

    /**
     * This must stay above PROPERTIES: static initializers run top to bottom and each Property
     * receives INSTANCE, which would otherwise still be null.
     */
    public static final VideoRecentEntityInfo INSTANCE = new VideoRecentEntityInfo();

    /** Properties of entity "VideoRecent". */
    public static final Property[] PROPERTIES = new Property[]{
            new Property<VideoRecent>(INSTANCE, 0, 1, Long.class, "id", true, "id"), 
                    new Property<VideoRecent>(INSTANCE, 1, 2, Long.class, "date"), 
                    new Property<VideoRecent>(INSTANCE, 2, 3, String.class, "before"), 
                    new Property<VideoRecent>(INSTANCE, 3, 4, String.class, "photoId"), 
                    new Property<VideoRecent>(INSTANCE, 4, 5, Integer.class, "style"), 
    };

    /**
     * VideoRecentCursor looks up property ids in PROPERTIES by indexes 1 to 4, so reordering the
     * array changes which value is written under which id.
     */
    public static final CursorFactory<VideoRecent> FACTORY = new VideoRecentCursor.VideoRecentCursorFactory();

    public static final VideoRecentIdGetter ID_GETTER = new VideoRecentIdGetter();

    public Class<VideoRecent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return PROPERTIES;
    }

    public CursorFactory<VideoRecent> getCursorFactory() {
        return FACTORY;
    }

    public IdGetter<VideoRecent> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public static final class VideoRecentIdGetter implements IdGetter<VideoRecent> {

        @Override
        public long getId(VideoRecent object) {
            Long id = object.getId();
            // A null id maps to 0, the marker for an unsaved entity.
            return id != null ? id : 0;
        }
    }
}
