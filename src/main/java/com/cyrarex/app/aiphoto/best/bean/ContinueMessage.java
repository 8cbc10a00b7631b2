/*
 * Carries no data; an instance signals only by its type.
 */
package com.cyrarex.app.aiphoto.best.bean;

public class ContinueMessage {

    public ContinueMessage() {
    }
}
