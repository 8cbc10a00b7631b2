/*
 * Stand-in for ObjectBox's ModelBuilder (stubs/, see BoxStore): writes the model that MyObjectBox
 * describes into a FlatBuffers buffer, the native engine's input, which this stand-in leaves unread.
 */
package io.objectbox;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.model.IdUid;

/**
 * Lacks ObjectBox's build(), which finishes fbb and returns the model bytes, so fbb is never
 * finished here.
 */
public class ModelBuilder {
    public final FlatBufferBuilder fbb = new FlatBufferBuilder();
    /** Offsets of the finished entities. */
    public final List<Integer> entityOffsets = new ArrayList<>();
    /** Last entity, index and relation id, each with its uid. */
    public Integer lastEntityId;
    public Long lastEntityUid;
    public Integer lastIndexId;
    public Long lastIndexUid;
    public Integer lastRelationId;
    public Long lastRelationUid;

    /** Writes the offsets as a vector; returns its offset. */
    public int createVector(List<Integer> offsets) {
        return fbb.createVectorOfTables(offsets.stream().mapToInt(Integer::intValue).toArray());
    }

    public class EntityBuilder {
        final String name;
        final List<Integer> propertyOffsets = new ArrayList<>();
        PropertyBuilder propertyBuilder;
        boolean finished;
        /** Id and uid, last property id and uid, flags. */
        public Integer id;
        public Long uid;
        public Integer lastPropertyId;
        public Long lastPropertyUid;
        public Integer flags;

        public EntityBuilder(String name) {
            this.name = name;
        }

        public void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        public PropertyBuilder property(String name, int type) {
            checkNotFinished();
            checkFinishProperty();
            propertyBuilder = new PropertyBuilder(name, type);
            return propertyBuilder;
        }

        void checkFinishProperty() {
            if (propertyBuilder != null) {
                propertyOffsets.add(propertyBuilder.finish());
                propertyBuilder = null;
            }
        }

        /** Writes the entity with its properties. */
        public void entityDone() {
            // ObjectBox's entityDone returns the ModelBuilder for chaining, but this one returns
            // nothing.
            checkNotFinished();
            checkFinishProperty();
            int nameOffset = fbb.createString(name);
            int propertiesOffset = createVector(propertyOffsets);
            fbb.startTable(5);
            fbb.addOffset(1, nameOffset, 0);
            fbb.addOffset(3, propertiesOffset, 0);
            if (flags != null) {
                fbb.addInt(2, flags, 0);
            }
            if (id != null) {
                fbb.addStruct(0, IdUid.createIdUid(fbb, id, uid), 0);
            }
            if (lastPropertyId != null) {
                fbb.addStruct(4, IdUid.createIdUid(fbb, lastPropertyId, lastPropertyUid), 0);
            }
            entityOffsets.add(fbb.endTable());
            finished = true;
        }
    }

    public class PropertyBuilder {
        final int nameOffset;
        final int type;
        Integer id;
        long uid;
        boolean finished;
        public int flags;

        PropertyBuilder(String name, int type) {
            this.nameOffset = fbb.createString(name);
            this.type = type;
        }

        public void id(int id, long uid) {
            // ObjectBox's id returns the PropertyBuilder for chaining, but this one returns
            // nothing.
            checkNotFinished();
            this.id = id;
            this.uid = uid;
        }

        public void checkNotFinished() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        int finish() {
            finished = true;
            fbb.startTable(4);
            fbb.addOffset(1, nameOffset, 0);
            fbb.addInt(2, type, 0);
            fbb.addInt(3, flags, 0);
            if (id != null) {
                fbb.addStruct(0, IdUid.createIdUid(fbb, id, uid), 0);
            }
            return fbb.endTable();
        }
    }
}
