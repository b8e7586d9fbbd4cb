/*
 * Supplies a corner size proportional to the height of the bounds it is given.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {
    public final float ratio;

    public RelativeCornerSize(float f) {
        this.ratio = f;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // Only the height is used, not the width. For example, ratio 0.5 on a rectangle 40 high
        // gives a corner size of 20.
        return this.ratio * rectF.height();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RelativeCornerSize)) {
            return false;
        }
        RelativeCornerSize relativeCornerSize = (RelativeCornerSize) object;
        // Equality compares only the ratio, and the hash below is derived from the same value, so
        // the two stay consistent.
        return this.ratio == relativeCornerSize.ratio;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.ratio)});
    }
}
