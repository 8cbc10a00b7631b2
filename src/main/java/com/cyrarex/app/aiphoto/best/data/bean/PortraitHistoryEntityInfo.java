/*
 * Describes the PortraitHistory entity to ObjectBox through static constants exposed by one
 * INSTANCE. These are entity id 3, the database name, two properties (the id key and the image
 * string), the factory that creates PortraitHistoryCursor, and an id getter.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property, cursor and ID information for {@link PortraitHistory}. */
public final class PortraitHistoryEntityInfo implements EntityInfo<PortraitHistory> {

    public static final int __ENTITY_ID = 3;
    @SuppressWarnings("unchecked")
    public static final Class<PortraitHistory> __ENTITY_CLASS = (Class<PortraitHistory>) (Class<?>) PortraitHistory.class;
    public static final String __DB_NAME = "PortraitHistory";

    /**
     * Declared before PROPERTIES because static fields initialize in source order and each
     * Property takes INSTANCE; swapping them would pass null.
     */
    public static final PortraitHistoryEntityInfo INSTANCE = new PortraitHistoryEntityInfo();

    /** Properties of entity "PortraitHistory". */
    public static final Property[] PROPERTIES = new Property[]{

            new Property<PortraitHistory>(INSTANCE, 0, 1, Long.class, "id", true, "id"), new Property<PortraitHistory>(INSTANCE, 1, 2, String.class, "image"), 
    };

    /**
     * PortraitHistoryCursor reads its image property id from PROPERTIES[1], so the array must keep
     * image at index 1.
     */
    public static final CursorFactory<PortraitHistory> FACTORY = new PortraitHistoryCursor.PortraitHistoryCursorFactory();

    public static final PortraitHistoryIdGetter ID_GETTER = new PortraitHistoryIdGetter();

    public Class<PortraitHistory> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return PROPERTIES;
    }

    public CursorFactory<PortraitHistory> getCursorFactory() {
        return FACTORY;
    }

    public IdGetter<PortraitHistory> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public static final class PortraitHistoryIdGetter implements IdGetter<PortraitHistory> {

        @Override
        public long getId(PortraitHistory object) {
            Long id = object.getId();
            // A null id maps to 0, which means not yet stored.
            return id != null ? id : 0;
        }
    }
}
