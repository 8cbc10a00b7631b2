/*
 * ObjectBox entity for one stored processing result: a timestamp, input and output references held
 * as strings, a numeric kind taken from the TYPE_ constants, and an audio flag. HistoryCursor and
 * HistoryEntityInfo read and write these fields only through the getters and setters.
 */
package com.cyrarex.app.aiphoto.best.bean;

import io.objectbox.annotation.Entity;

@Entity
public class History {
    /**
     * These are the values used for the type field, which stays at -1 until setType is called.
     */
    public static int TYPE_ENHANCE = 1;
    public static int TYPE_ANIM = 2;
    public static int TYPE_COLORIZE;
    public static int TYPE_VIRTUAL = 4;
    public static int TYPE_ANIME = 3;
    public static int TYPE_ART = 5;

    private Long id;
    private Long date = 0L;
    private String before = "";
    private String after = "";
    private Integer type = -1;
    private Boolean audio = false;

    public String getAfter() {
        return after;
    }

    public Boolean getAudio() {
        return audio;
    }

    public String getBefore() {
        return before;
    }

    public Long getDate() {
        return date;
    }

    public Long getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
