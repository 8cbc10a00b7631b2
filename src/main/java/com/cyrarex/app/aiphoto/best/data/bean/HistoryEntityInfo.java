/*
 * Describes the History entity to ObjectBox: entity id 1, its database name, its six properties,
 * the factory that builds HistoryCursor and a getter for an entity's id. All of it is held in
 * static constants that the single INSTANCE returns through the EntityInfo methods. Each property
 * records its array position, its id, its Java type and its name, and only the first is flagged as
 * the id key.
 */
package com.cyrarex.app.aiphoto.best.data.bean;

import com.cyrarex.app.aiphoto.best.bean.History;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Property, cursor and ID information for {@link History}. */
public final class HistoryEntityInfo implements EntityInfo<History> {

    public static final int __ENTITY_ID = 1;
    @SuppressWarnings("unchecked")
    public static final Class<History> __ENTITY_CLASS = (Class<History>) (Class<?>) History.class;
    public static final String __DB_NAME = "History";

    /**
     * INSTANCE has to be declared above PROPERTIES, because static initializers run in source
     * order and each Property receives INSTANCE; if the order were swapped, they would get null.
     */
    public static final HistoryEntityInfo INSTANCE = new HistoryEntityInfo();

    /** Properties of entity "History". */
    public static final Property[] PROPERTIES = new Property[]{

            new Property<History>(INSTANCE, 0, 1, Long.class, "id", true, "id"), new Property<History>(INSTANCE, 1, 2, Long.class, "date"), 
                    new Property<History>(INSTANCE, 2, 3, String.class, "before"), 
                    new Property<History>(INSTANCE, 3, 4, String.class, "after"), 
                    new Property<History>(INSTANCE, 4, 5, Integer.class, "type"), 
                    new Property<History>(INSTANCE, 5, 6, Boolean.class, "audio"), 
    };

    public static final CursorFactory<History> FACTORY = new HistoryCursor.HistoryCursorFactory();

    public static final HistoryIdGetter ID_GETTER = new HistoryIdGetter();

    public Class<History> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property[] getAllProperties() {
        return PROPERTIES;
    }

    public CursorFactory<History> getCursorFactory() {
        return FACTORY;
    }

    public IdGetter<History> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public String getDbName() {
        return __DB_NAME;
    }

    public static final class HistoryIdGetter implements IdGetter<History> {

        @Override
        public long getId(History object) {
            Long id = object.getId();
            // A null id maps to 0, the store's marker for an entity that has not been saved.
            return id != null ? id : 0;
        }
    }
}
