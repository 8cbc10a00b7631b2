/*
 * Stand-in for ObjectBox's BoxStore (stubs/): ObjectBox runs only on a native library that is not
 * served for every machine this app is built on. This keeps each entity's rows in memory, as the
 * property values the generated cursors hand over, and writes them to a file in the store's
 * directory after every change, so a new store over the same directory sees what the last one kept.
 */
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.exception.DbException;

public class BoxStore {
    /** Source of every handle this stand-in gives out: stores, cursors, conditions and queries. */
    static final AtomicLong HANDLES = new AtomicLong();
    static final Set<String> OPEN_FILES = new HashSet<>();

    /** The thread that checks whether a store file is still open; cleared once the check is done. */
    public static Thread openFilesCheckerThread;

    /** This store's handle. */
    public final long handle = HANDLES.incrementAndGet();
    /** Entity names by entity class. */
    public final Map<Class<?>, String> dbNameByClass = new HashMap<>();

    final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    final File file;
    HashMap<String, Table> tables = new HashMap<>();

    static final class Table implements Serializable {
        long lastId;
        final TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
    }

    @SuppressWarnings("unchecked")
    public BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
            dbNameByClass.put(info.getEntityClass(), info.getDbName());
        }
        if (!builder.directory.isDirectory() && !builder.directory.mkdirs()) {
            throw new DbException("Could not create directory " + builder.directory);
        }
        file = new File(builder.directory, "data.mdb");
        // A second store on a directory already listed opens here without complaint, unlike
        // ObjectBox, which throws a DbException while another store on that directory is still
        // open.
        synchronized (OPEN_FILES) {
            OPEN_FILES.add(builder.directory.getAbsolutePath());
        }
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, Table>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new DbException("Could not read " + file + ": " + e);
            }
        }
    }

    /** Whether a store is open on the directory at path; the flag is accepted and not needed here. */
    public static boolean isFileOpenSync(String path, boolean runFinalization) {
        synchronized (OPEN_FILES) {
            return OPEN_FILES.contains(path);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, entityClass, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** Keeps the values of one object; id 0 asks for the next free id. */
    synchronized long store(EntityInfo<?> info, long id, HashMap<Integer, Object> values) {
        Table table = tables.computeIfAbsent(info.getDbName(), k -> new Table());
        if (id == 0) {
            id = ++table.lastId;
        } else {
            // An explicit id is accepted here and only raises lastId, unlike ObjectBox, which
            // rejects a put of an unknown id above its sequence unless the id is assignable.
            table.lastId = Math.max(table.lastId, id);
        }
        table.rows.put(id, values);
        save();
        return id;
    }

    synchronized boolean remove(EntityInfo<?> info, long id) {
        Table table = tables.get(info.getDbName());
        boolean removed = table != null && table.rows.remove(id) != null;
        if (removed) {
            save();
        }
        return removed;
    }

    synchronized Map<Long, HashMap<Integer, Object>> rows(EntityInfo<?> info) {
        Table table = tables.get(info.getDbName());
        return table == null ? new TreeMap<>() : new TreeMap<>(table.rows);
    }

    /**
     * Every put or remove rewrites all tables here, as one Java-serialized map in data.mdb,
     * instead of ObjectBox's native database files.
     */
    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new DbException("Could not write " + file + ": " + e);
        }
    }

    /** Rebuilds each kept object through the entity's properties; a value left out stays null. */
    <T> List<T> read(EntityInfo<T> info) {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, HashMap<Integer, Object>> row : rows(info).entrySet()) {
            try {
                T entity = info.getEntityClass().getDeclaredConstructor().newInstance();
                for (Property<?> property : info.getAllProperties()) {
                    Object value = property.isId ? row.getKey() : row.getValue().get(property.id);
                    field(info.getEntityClass(), property.name).set(entity, convert(value, property.type));
                }
                result.add(entity);
            } catch (ReflectiveOperationException e) {
                throw new DbException("Could not rebuild " + info.getDbName() + ": " + e);
            }
        }
        return result;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == Long.class) return number.longValue();
        if (type == Integer.class) return number.intValue();
        if (type == Boolean.class) return number.longValue() != 0;
        if (type == Float.class) return number.floatValue();
        if (type == Double.class) return number.doubleValue();
        return value;
    }
}
