/*
 * Stand-in for ObjectBox's QueryBuilder (stubs/, see io.objectbox.BoxStore): its conditions are
 * kept as predicates over an object's kept values, each under a handle as the native engine gives.
 */
package io.objectbox.query;

import java.io.Closeable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import io.objectbox.Box;

public class QueryBuilder<T> implements Closeable {
    static final AtomicLong HANDLES = new AtomicLong();
    static final Map<Long, Predicate<Map<Integer, Object>>> CONDITIONS = new ConcurrentHashMap<>();

    public final Box<T> box;
    /** This builder's handle, 0 once closed. */
    public long handle = HANDLES.incrementAndGet();
    /** The condition built so far. */
    public long lastCondition;
    /** The operator waiting for the next condition: 1 none, 2 and, 3 or. */
    public int combineNextWith = 1;

    /**
     * storeHandle and entityName are ignored, and no native builder is created as ObjectBox's
     * constructor does.
     */
    public QueryBuilder(Box<T> box, long storeHandle, String entityName) {
        this.box = box;
    }

    static long register(Predicate<Map<Integer, Object>> condition) {
        long handle = HANDLES.incrementAndGet();
        CONDITIONS.put(handle, condition);
        return handle;
    }

    public long nativeEqual(long builder, int propertyId, String value, boolean caseSensitive) {
        return register(row -> {
            Object kept = row.get(propertyId);
            return kept instanceof String && (caseSensitive ? value.equals(kept) : value.equalsIgnoreCase((String) kept));
        });
    }

    public long nativeCombine(long builder, long first, long second, boolean or) {
        Predicate<Map<Integer, Object>> a = CONDITIONS.get(first);
        Predicate<Map<Integer, Object>> b = CONDITIONS.get(second);
        return register(or ? a.or(b) : a.and(b));
    }

    public long nativeBuild(long builder) {
        return lastCondition == 0 ? register(row -> true) : register(CONDITIONS.get(lastCondition));
    }

    @Override
    public void close() {
        // Only zeroes the handle, so conditions already registered stay in CONDITIONS; ObjectBox's
        // close destroys the native builder.
        handle = 0;
    }
}
