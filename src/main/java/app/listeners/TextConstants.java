package app.listeners;

/**
 * The key pair for the image-processing service, read from the app's raw resources at start.
 */
public class TextConstants {
    public static String API_KEY = "";
    public static String SECRET_KEY = "";
}
