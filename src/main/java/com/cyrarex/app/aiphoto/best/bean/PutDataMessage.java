/*
 * Holds values that the constructor sets once for type, before and after; the getters only read
 * them.
 */
package com.cyrarex.app.aiphoto.best.bean;

/**
 * A stored result to show again: its type and its before and after data.
 */
public class PutDataMessage {
    private final int type;
    private final String before;
    private final String after;

    public PutDataMessage(int type, String before, String after) {
        this.type = type;
        this.before = before;
        this.after = after;
    }

    public int getType() {
        return type;
    }

    public String getBefore() {
        return before;
    }

    public String getAfter() {
        return after;
    }
}
