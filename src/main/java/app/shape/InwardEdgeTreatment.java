/*
 * Builds a corner path as a single straight segment whose length scales with both arguments.
 */
package app.shape;

import app.product.EdgeTreatment;

public final class InwardEdgeTreatment extends EdgeTreatment {
    public final float direction = -1.0f;

    @Override
    public final void getEdgePath(float f, float f2, ShapePath shapePath) {
        shapePath.setAngles(f2 * f, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0f));
        double size = f2;
        double interpolation = f;
        // sin(90°) is 1 and sin(0°) is 0, so this goes to (f2·f, 0). For example, f2=10 and f=0.5
        // give (5, 0).
        shapePath.lineTo((float) (sin * size * interpolation),
                (float) (Math.sin(Math.toRadians(0.0f)) * size * interpolation));
    }
}
