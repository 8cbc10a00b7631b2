/*
 * Stand-in for ObjectBox's ModelBuilder (stubs/, see BoxStore): writes the model that MyObjectBox
 * describes into a FlatBuffers buffer, the native engine's input, which this stand-in leaves unread.
 */
package io.objectbox;

import com.google.flatbuffers.FlatBufferBuilder;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.model.IdUid;

public class ModelBuilder {
    public final FlatBufferBuilder a = new FlatBufferBuilder();
    /** Offsets of the finished entities. */
    public final List<Integer> b_4 = new ArrayList<>();
    /** Last entity, index and relation id, each with its uid. */
    public Integer c;
    public Long d;
    public Integer e;
    public Long f;
    public Integer g;
    public Long h;

    /** Writes the offsets as a vector; returns its offset. */
    public int a(List<Integer> offsets) {
        return a.createVectorOfTables(offsets.stream().mapToInt(Integer::intValue).toArray());
    }

    public class EntityBuilder {
        final String name;
        final List<Integer> properties = new ArrayList<>();
        PropertyBuilder property;
        boolean finished;
        /** Id and uid, last property id and uid, flags. */
        public Integer d;
        public Long e;
        public Integer g;
        public Long h;
        public Integer f;

        public EntityBuilder(String name) {
            this.name = name;
        }

        public void b() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        public PropertyBuilder d(String name, int type) {
            b();
            finishProperty();
            property = new PropertyBuilder(name, type);
            return property;
        }

        void finishProperty() {
            if (property != null) {
                properties.add(property.finish());
                property = null;
            }
        }

        /** Writes the entity with its properties. */
        public void c() {
            b();
            finishProperty();
            int nameOffset = a.createString(name);
            int propertiesOffset = ModelBuilder.this.a(properties);
            a.startTable(5);
            a.addOffset(1, nameOffset, 0);
            a.addOffset(3, propertiesOffset, 0);
            if (f != null) {
                a.addInt(2, f, 0);
            }
            if (d != null) {
                a.addStruct(0, IdUid.createIdUid(a, d, e), 0);
            }
            if (g != null) {
                a.addStruct(4, IdUid.createIdUid(a, g, h), 0);
            }
            b_4.add(a.endTable());
            finished = true;
        }
    }

    public class PropertyBuilder {
        final int nameOffset;
        final int type;
        Integer id;
        long uid;
        boolean finished;
        /** Flags. */
        public int f;

        PropertyBuilder(String name, int type) {
            this.nameOffset = a.createString(name);
            this.type = type;
        }

        public void b(int id, long uid) {
            a();
            this.id = id;
            this.uid = uid;
        }

        public void a() {
            if (finished) {
                throw new IllegalStateException("Already finished");
            }
        }

        int finish() {
            finished = true;
            a.startTable(4);
            a.addOffset(1, nameOffset, 0);
            a.addInt(2, type, 0);
            a.addInt(3, f, 0);
            if (id != null) {
                a.addStruct(0, IdUid.createIdUid(a, id, uid), 0);
            }
            return a.endTable();
        }
    }
}
