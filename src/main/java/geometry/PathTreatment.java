/*
 * Base for outline pieces that draw themselves into a PathBuilder, tagged with a kind fixed at
 * construction.
 */
package geometry;

import app.drawing.PathBuilder;

/** A way of drawing one part of a shape's outline, of the given kind. */
public abstract class PathTreatment {
    public final int kind;

    public PathTreatment(int kind) {
        this.kind = kind;
    }

    /** Adds this treatment's arc, of sweepAngle degrees, at the given size, to the path. */
    public abstract void drawArc(PathBuilder builder, float sweepAngle, float preX, float curveRatio);
}
