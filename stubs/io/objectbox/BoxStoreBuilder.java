/*
 * Stand-in for ObjectBox's BoxStoreBuilder (stubs/, see BoxStore): holds what App.onCreate and
 * MyObjectBox set before the store opens.
 */
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    /** The model that MyObjectBox builds; the native engine's input, unread by this stand-in. */
    public final byte[] a;
    /** The store's directory. */
    public File b;
    /** The base directory that holds it. */
    public File c;
    /** The store's name. */
    public String d;
    /** The Android context. */
    public Object e;
    /** The entities the store keeps. */
    public final List<EntityInfo<?>> f = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.a = model;
    }
}
