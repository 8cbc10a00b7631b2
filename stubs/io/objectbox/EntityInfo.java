/* Stand-in for ObjectBox's EntityInfo (stubs/, see BoxStore): what the generated code tells of an entity. */
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Lacks ObjectBox's getEntityName and getIdProperty.
 */
public interface EntityInfo<T> {
    int getEntityId();

    Class<T> getEntityClass();

    String getDbName();

    IdGetter<T> getIdGetter();

    Property[] getAllProperties();

    CursorFactory<T> getCursorFactory();
}
