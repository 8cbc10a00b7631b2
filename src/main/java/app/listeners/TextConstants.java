package app.listeners;

/**
 * Public and not final, so any class may reassign these shared values.
 */
public class TextConstants {
    public static String TEXT_FIRST = "";
    public static String TEXT_SECOND = "";
}
