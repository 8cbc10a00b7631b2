package com.cyrarex.app.aiphoto.best.bean;

import i4.c_2;
import i4.f_2;

import j4.a_2;
import j4.b_2;

/** Properties for entity "VideoRecent". */
public final class VideoRecent_ implements c_2<VideoRecent> {

    public static final String __ENTITY_NAME = "VideoRecent";

    /**
     * Must equal getEntityId() and the entity id 2 set in MyObjectBox.buildEntityVideoRecent.
     */
    public static final int __ENTITY_ID = 2;

    public static final Class<VideoRecent> __ENTITY_CLASS = VideoRecent.class;

    public static final String __DB_NAME = "VideoRecent";

    /**
     * Must stay declared above the properties, because they pass it to their constructors during
     * static initialisation.
     */
    public final static VideoRecent_ __INSTANCE = new VideoRecent_();

    /**
     * The second arguments run 0 to 4 in declaration order. The third arguments, 1 to 5, match the
     * ids given to the same properties in MyObjectBox.buildEntityVideoRecent.
     */
    public final static f_2<VideoRecent> id = new f_2<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static f_2<VideoRecent> date = new f_2<>(__INSTANCE, 1, 2, Long.class, "date");
    public final static f_2<VideoRecent> before = new f_2<>(__INSTANCE, 2, 3, String.class, "before");
    public final static f_2<VideoRecent> photoId = new f_2<>(__INSTANCE, 3, 4, String.class, "photoId");
    public final static f_2<VideoRecent> style = new f_2<>(__INSTANCE, 4, 5, Integer.class, "style");

    /**
     * Keeps the same order as the declarations above.
     */
    public final static f_2[] __ALL_PROPERTIES = {
            id,
            date,
            before,
            photoId,
            style,
    };

    public final static f_2<VideoRecent> __ID_PROPERTY = id;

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
    public b_2<VideoRecent> getIdGetter() {
        return __ID_GETTER;
    }

    public f_2<VideoRecent> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public f_2[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public a_2<VideoRecent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * A null id, as on an object never stored, reads as 0, the same value VideoRecentCursor.put
     * sends for a new object.
     */
    public static final class VideoRecentIdGetter implements b_2<VideoRecent> {
        @Override
        public long getId(VideoRecent object) {
            Long id = object.getId();
            return id != null ? id.longValue() : 0L;
        }
    }

    public final static VideoRecentIdGetter __ID_GETTER = new VideoRecentIdGetter();

    public static final a_2<VideoRecent> __CURSOR_FACTORY = new VideoRecentCursor.Factory();

}
