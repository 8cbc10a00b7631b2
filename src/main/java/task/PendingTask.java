/*
 * Pairs a task code with its parameter map, both fixed when the task is queued.
 */
package task;

import java.util.Map;

/** One queued request of an ImageAnimTask: its code and, for some codes, its parameters. */
public class PendingTask {
    public final int code;
    public final Map<String, Object> params;

    public PendingTask(int code, Map<String, Object> params) {
        this.code = code;
        this.params = params;
    }
}
