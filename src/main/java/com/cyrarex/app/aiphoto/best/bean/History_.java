/*
 * Describes the History entity to ObjectBox: its name, entity id 1, its five properties, how the
 * id is read, and the cursor factory used to store it. MyObjectBox registers the shared
 * __INSTANCE, and HistoryCursor reads its property ids and id getter from here.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** Properties for entity "History". */
public final class History_ implements EntityInfo<History> {

    public static final String __ENTITY_NAME = "History";

    public static final int __ENTITY_ID = 1;

    public static final Class<History> __ENTITY_CLASS = History.class;

    public static final String __DB_NAME = "History";

    /**
     * Declared before the properties, because each Property constructor receives __INSTANCE and
     * would get null if this came later in static initialisation.
     */
    public final static History_ __INSTANCE = new History_();

    /**
     * Property ids 1 to 5 must equal those given for History in MyObjectBox.buildEntityHistory;
     * only id is flagged as the id property.
     */
    public final static Property<History> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");
    public final static Property<History> date = new Property<>(__INSTANCE, 1, 2, Long.class, "date");
    public final static Property<History> before = new Property<>(__INSTANCE, 2, 3, String.class, "before");
    public final static Property<History> after = new Property<>(__INSTANCE, 3, 4, String.class, "after");
    public final static Property<History> type = new Property<>(__INSTANCE, 4, 5, Integer.class, "type");

    public final static Property[] __ALL_PROPERTIES = {
            id,
            date,
            before,
            after,
            type,
    };

    public final static Property<History> __ID_PROPERTY = id;

    @Override
    public int getEntityId() {
        return 1;
    }

    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<History> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<History> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<History> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<History> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * A History with no id yet reads as 0, the value ObjectBox uses for an object not yet stored.
     */
    public static final class HistoryIdGetter implements IdGetter<History> {
        @Override
        public long getId(History object) {
            Long id = object.getId();
            return id != null ? id.longValue() : 0L;
        }
    }

    public final static HistoryIdGetter __ID_GETTER = new HistoryIdGetter();

    public static final CursorFactory<History> __CURSOR_FACTORY = new HistoryCursor.Factory();

}
