/* Stand-in for ObjectBox's DbException (stubs/, see io.objectbox.BoxStore). */
package io.objectbox.exception;

/**
 * Lacks the error code that ObjectBox's DbException carries.
 */
public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
