/*
 * Holds the message text that AppInitializer.init puts in the progress dialog.
 */
package progressconfig;

/** How the progress dialog looks; the callers take its plain look. */
public class ProgressConfig {
    public final String message;

    public ProgressConfig(String message) {
        this.message = message;
    }
}
