/*
 * Supplies a corner size that stays fixed whatever bounds it is asked about.
 */
package app.shape;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        // The rectangle is ignored, so a size of 8 gives 8 for any bounds.
        return this.size;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AbsoluteCornerSize)) {
            return false;
        }
        AbsoluteCornerSize absoluteCornerSize = (AbsoluteCornerSize) object;
        return this.size == absoluteCornerSize.size;
    }

    @Override
    public final int hashCode() {
        // The hash is built from a one-element array holding the boxed size.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
