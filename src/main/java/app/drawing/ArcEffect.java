/*
 * Passes curveRatio·preX and the angles 180 and 180 − sweepAngle to arcTo, then draws a line to
 * (sin θ, cos θ)·curveRatio·preX for θ = sweepAngle.
 */
package app.drawing;

import geometry.PathTreatment;

public class ArcEffect extends PathTreatment {

    public ArcEffect() {
        super(3);
    }

    @Override
    public void drawArc(PathBuilder builder, float sweepAngle, float preX, float curveRatio) {
        builder.arcTo(0.0f, curveRatio * preX, 180.0f, 180.0f - sweepAngle);
        builder.lineTo(
                (float) (Math.sin(Math.toRadians(sweepAngle)) * curveRatio * preX),
                (float) (Math.sin(Math.toRadians(90 - sweepAngle)) * curveRatio * preX));
    }

}
