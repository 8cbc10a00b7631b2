/*
 * Reports a finished request chain's result back to its caller.
 */
package app.ai;

/** Receives what a request chain ends with, and an extra value such as a photo id. */
public interface ResultCallback<T> {
    void onResult(T result, String extra);
}
