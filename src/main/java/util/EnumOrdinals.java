/*
 * Turns a task code into a switch index; code 5 gives 4, and code 12 gives -1.
 */
package util;

public final class EnumOrdinals {

    /** ImageAnimTask's case for a task code: codes 1 to 11 are cases 0 to 10, any other none (-1). */
    public static int ordinal(int code) {
        return code >= 1 && code <= 11 ? code - 1 : -1;
    }
}
