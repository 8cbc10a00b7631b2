/*
 * Builds the ObjectBox store setup for History and VideoRecent: builder pairs a serialized model
 * with both entity descriptions. getModel fills a ModelBuilder with each entity's ids, uids and
 * properties, then writes them as a FlatBuffers table and returns its bytes. The ids and uids here
 * must agree with History_ and VideoRecent_, and the last-id fields must cover the highest ids in
 * use.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.IdUid;

public class MyObjectBox {

    /**
     * Each call builds a fresh model, and both entity infos are added so the store knows how to
     * read and write each entity.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entityInfoList.add(History_.__INSTANCE);
        builder.entityInfoList.add(VideoRecent_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Last ids record the highest ones handed out: entities 1 and 2 give lastEntityId 2, and
        // lastEntityUid equals the VideoRecent uid set in buildEntityVideoRecent.
        modelBuilder.lastEntityId = 2;
        modelBuilder.lastEntityUid = 1536352837382965419L;
        modelBuilder.lastIndexId = 1;
        modelBuilder.lastIndexUid = 7785973051578095798L;
        modelBuilder.lastRelationId = 0;
        modelBuilder.lastRelationUid = 0L;

        // Both entities are built first because entityDone records each entity's offset, and
        // createVector below reads that list.
        buildEntityHistory(modelBuilder);
        buildEntityVideoRecent(modelBuilder);

        // Serialize the model
        int nameOffset = modelBuilder.fbb.createString("default");
        int entitiesOffset = modelBuilder.createVector(modelBuilder.entityOffsets);
        modelBuilder.fbb.startTable(9);
        modelBuilder.fbb.addOffset(1, nameOffset, 0);
        modelBuilder.fbb.addInt(0, 2, 0);
        modelBuilder.fbb.addLong(2, 1L, 0L);
        modelBuilder.fbb.addOffset(3, entitiesOffset, 0);
        Integer lastEntityId = modelBuilder.lastEntityId;
        // All three last ids are set above, so each IdUid struct is always written.
        if (lastEntityId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.fbb, lastEntityId.intValue(), modelBuilder.lastEntityUid);
            modelBuilder.fbb.addStruct(4, idUidOffset, 0);
        }
        Integer lastIndexId = modelBuilder.lastIndexId;
        if (lastIndexId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.fbb, lastIndexId.intValue(), modelBuilder.lastIndexUid);
            modelBuilder.fbb.addStruct(5, idUidOffset, 0);
        }
        Integer lastRelationId = modelBuilder.lastRelationId;
        if (lastRelationId != null) {
            int idUidOffset = IdUid.createIdUid(modelBuilder.fbb, lastRelationId.intValue(), modelBuilder.lastRelationUid);
            modelBuilder.fbb.addStruct(7, idUidOffset, 0);
        }
        // The table must be ended, and the buffer then finished on it, before its bytes can be
        // copied out.
        int modelOffset = modelBuilder.fbb.endTable();
        modelBuilder.fbb.finish(modelOffset);
        return modelBuilder.fbb.sizedByteArray();
    }

    private static void buildEntityHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("History");
        entityBuilder.checkNotFinished();
        entityBuilder.id = 1;
        entityBuilder.uid = 3701450739186032956L;
        entityBuilder.checkNotFinished();
        // The highest property id is 5, and its uid repeats the one given to type below.
        entityBuilder.lastPropertyId = 5;
        entityBuilder.lastPropertyUid = 243411902107455813L;
        entityBuilder.flags = 1;
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", 6);
        idProperty.id(1, 3362398138799115841L);
        idProperty.checkNotFinished();
        idProperty.flags = 3;
        ModelBuilder.PropertyBuilder dateProperty = entityBuilder.property("date", 6);
        dateProperty.id(2, 1356755157913363868L);
        dateProperty.checkNotFinished();
        dateProperty.flags = 2;
        // Property ids and uids must stay fixed from build to build, since they tie each field to
        // its stored data.
        entityBuilder.property("before", 9).id(3, 8204793100491136212L);
        entityBuilder.property("after", 9).id(4, 7886591713738900211L);
        ModelBuilder.PropertyBuilder typeProperty = entityBuilder.property("type", 5);
        typeProperty.id(5, 243411902107455813L);
        typeProperty.checkNotFinished();
        typeProperty.flags = 2;
        entityBuilder.entityDone();
    }

    private static void buildEntityVideoRecent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("VideoRecent");
        entityBuilder.checkNotFinished();
        entityBuilder.id = 2;
        entityBuilder.uid = 1536352837382965419L;
        entityBuilder.checkNotFinished();
        entityBuilder.lastPropertyId = 5;
        entityBuilder.lastPropertyUid = 6855916215309046484L;
        entityBuilder.flags = 1;
        ModelBuilder.PropertyBuilder idProperty = entityBuilder.property("id", 6);
        idProperty.id(1, 2735120952967751416L);
        idProperty.checkNotFinished();
        idProperty.flags = 3;
        ModelBuilder.PropertyBuilder dateProperty = entityBuilder.property("date", 6);
        dateProperty.id(2, 549290343071179037L);
        dateProperty.checkNotFinished();
        dateProperty.flags = 2;
        entityBuilder.property("before", 9).id(3, 2456631554373083172L);
        entityBuilder.property("photoId", 9).id(4, 8029905803735174851L);
        ModelBuilder.PropertyBuilder styleProperty = entityBuilder.property("style", 5);
        styleProperty.id(5, 6855916215309046484L);
        styleProperty.checkNotFinished();
        styleProperty.flags = 2;
        entityBuilder.entityDone();
    }
}
