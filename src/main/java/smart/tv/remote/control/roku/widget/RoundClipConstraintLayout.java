/*
 * A 16 dp radius, turned into pixels once at construction, feeds an outline of the view's current
 * width and height; clipToOutline then keeps the layout and its children inside those rounded
 * corners.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/** A ConstraintLayout whose children are clipped to its rounded corners. */
public class RoundClipConstraintLayout extends ConstraintLayout {
    private static final float RADIUS_DP = 16f;

    public RoundClipConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At a density of 2.0 this is 32 px.
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
