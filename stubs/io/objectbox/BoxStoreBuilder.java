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
    public final byte[] model;
    public File directory;
    public File baseDirectory;
    public String name;
    public Object context;
    public final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        // There is no null check here, while ObjectBox's constructor rejects a null model.
        this.model = model;
    }
}
