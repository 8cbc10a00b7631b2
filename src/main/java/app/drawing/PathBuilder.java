/*
 * Wraps one Path, adding arcs by centre and radius.
 */
package app.drawing;

import android.graphics.Path;
import android.graphics.RectF;

/** Builds a Path from arcs about a centre on the x axis and straight lines. */
public class PathBuilder {
    public final Path path = new Path();

    /** An arc of the circle of this radius centred at (centerX, 0), angles in degrees. */
    public void arcTo(float centerX, float radius, float startAngle, float sweepAngle) {
        // For centerX 10 and radius 5 the oval is (5, -5, 15, 5); Path.arcTo first draws a line
        // from the current point to the arc's start.
        path.arcTo(new RectF(centerX - radius, -radius, centerX + radius, radius), startAngle, sweepAngle);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
