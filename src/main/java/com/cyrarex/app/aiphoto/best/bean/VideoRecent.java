/*
 * ObjectBox entity recording one recent video job: a date, a source reference, a photo id and a
 * style number, written to the store through VideoRecentCursor.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.annotation.Entity;

import java.util.Objects;

@Entity
public class VideoRecent {

    private Long id;
    private Long date = 0L;
    private String before = "";
    private String photoId = "";
    private Integer style = 0;

    public String getBefore() {
        return before;
    }

    public Long getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public Integer getStyle() {
        return style;
    }

    /**
     * Equality and hashCode both use photoId alone, so two records with the same photoId but
     * different id, date or style count as equal, and a HashSet keeps only one record per photoId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoRecent that = (VideoRecent) o;
        return photoId.equals(that.photoId);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    @Override
    public int hashCode() {
        return Objects.hash(photoId);
    }
}
