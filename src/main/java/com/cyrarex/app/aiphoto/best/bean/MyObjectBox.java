package com.cyrarex.app.aiphoto.best.bean;

import com.google.flatbuffers.FlatBufferBuilder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.IdUid;

/**
 * Builds the store model for History and VideoRecent. Names, ids and uids here must match
 * History_, VideoRecent_ and the data already stored.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registers both entity descriptors next to the serialized model.
        builder.f.add(History_.__INSTANCE);
        builder.f.add(VideoRecent_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.c = 2;
        // Pairs id 2 with the same uid that buildEntityVideoRecent gives VideoRecent.
        modelBuilder.d = 1536352837382965419L;
        modelBuilder.e = 1;
        modelBuilder.f = 7785973051578095798L;
        modelBuilder.g = 0;
        modelBuilder.h = 0L;

        // The entities must be added before serialization starts, because the entity offsets used
        // below come from these calls.
        buildEntityHistory(modelBuilder);
        buildEntityVideoRecent(modelBuilder);

        // Serialize the model
        int nameOffset = modelBuilder.a.createString("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b_4);
        modelBuilder.a.startTable(9);
        modelBuilder.a.addOffset(1, nameOffset, 0);
        modelBuilder.a.addInt(0, (int) 2L, 0);
        modelBuilder.a.addLong(2, 1L, 0L);
        modelBuilder.a.addOffset(3, entitiesOffset, 0);
        // This reads back 2, the id of VideoRecent, the last entity.
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.a, lastEntityId.intValue(), modelBuilder.d);
            modelBuilder.a.addStruct(4, idUidOffset, 0);
        }
        Integer lastIndexId = modelBuilder.e;
        if (lastIndexId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.a, lastIndexId.intValue(), modelBuilder.f);
            modelBuilder.a.addStruct(5, idUidOffset, 0);
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.a, lastRelationId.intValue(), modelBuilder.h);
            modelBuilder.a.addStruct(7, idUidOffset, 0);
        }
        // The buffer is finished only after every field above is written.
        int modelOffset = modelBuilder.a.endTable();
        FlatBufferBuilder bufferBuilder = modelBuilder.a;
        bufferBuilder.finish(modelOffset);
        return modelBuilder.a.sizedByteArray();
    }

    private static void buildEntityHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("History");
        entityBuilder.b();
        entityBuilder.d = 1;
        entityBuilder.e = 3701450739186032956L;
        entityBuilder.b();
        entityBuilder.g = 5;
        // Repeats id 5 and the uid of the type property below; the two must stay equal.
        entityBuilder.h = 243411902107455813L;
        entityBuilder.f = 1;
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.d("id", 6);
        idProperty.b(1, 3362398138799115841L);
        idProperty.a();
        idProperty.f = 3;
        ModelBuilder.PropertyBuilder dateProperty = entityBuilder.d("date", 6);
        dateProperty.b(2, 1356755157913363868L);
        dateProperty.a();
        dateProperty.f = 2;
        // Both string properties are added without any further settings.
        entityBuilder.d("before", 9).b(3, 8204793100491136212L);
        entityBuilder.d("after", 9).b(4, 7886591713738900211L);
        ModelBuilder.PropertyBuilder typeProperty = entityBuilder.d("type", 5);
        typeProperty.b(5, 243411902107455813L);
        typeProperty.a();
        typeProperty.f = 2;
        entityBuilder.c();
    }

    private static void buildEntityVideoRecent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("VideoRecent");
        entityBuilder.b();
        entityBuilder.d = 2;
        entityBuilder.e = 1536352837382965419L;
        entityBuilder.b();
        entityBuilder.g = 5;
        // Repeats id 5 and the uid of the style property below; the two must stay equal.
        entityBuilder.h = 6855916215309046484L;
        entityBuilder.f = 1;
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.d("id", 6);
        idProperty.b(1, 2735120952967751416L);
        idProperty.a();
        idProperty.f = 3;
        ModelBuilder.PropertyBuilder dateProperty = entityBuilder.d("date", 6);
        dateProperty.b(2, 549290343071179037L);
        dateProperty.a();
        dateProperty.f = 2;
        entityBuilder.d("before", 9).b(3, 2456631554373083172L);
        // photoId takes id 4, the slot that after uses in History.
        entityBuilder.d("photoId", 9).b(4, 8029905803735174851L);
        ModelBuilder.PropertyBuilder styleProperty = entityBuilder.d("style", 5);
        styleProperty.b(5, 6855916215309046484L);
        styleProperty.a();
        styleProperty.f = 2;
        entityBuilder.c();
    }
}
