/*
 * A LinearLayout that paints a rounded-rectangle background behind its children: a fill, a pressed
 * overlay while a clickable layout is touched, and a border ring. It can force a square size by
 * turning a wrap_content side into the size of the other side. The rectangles and corner radius
 * are cached, cleared on every measure and requestLayout, and rebuilt lazily in onDraw. Touch
 * handling only tracks the pressed state and leaves click handling to LinearLayout.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import text.Strings;
import smart.tv.remote.control.roku.R;

public class RoundRectLayout extends LinearLayout {
    public int borderColor, backgroundColor, strokeColor;
    public Paint borderPaint, backgroundPaint, pressedPaint;
    public float borderWidth, radius;
    public RectF bounds, innerBounds;
    public boolean pressed = false, square;

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout);
            backgroundColor = typedArray.getColor(1, Color.parseColor(Strings.decode("", "")));
            borderColor = typedArray.getColor(2, Color.parseColor(Strings.decode("", "")));
            strokeColor = typedArray.getColor(0, Color.TRANSPARENT);
            square = typedArray.getBoolean(3, false);
            typedArray.recycle();
        }

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);

        pressedPaint = new Paint();
        // The pressed overlay uses borderColor, while the border ring itself uses strokeColor.
        pressedPaint.setColor(borderColor);
        pressedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pressedPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border width comes from a dimension resource, not from an attribute.
        borderWidth = getContext().getResources().getDimensionPixelOffset(2131165723);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);

        // ViewGroups skip onDraw by default; without this the background and border would never be
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When square, a wrap_content side takes the size of the other side, and the sizes are
        // passed to LinearLayout as EXACTLY so children are laid out in that box. If both sides
        // are wrap_content, both spec sizes are kept and the result need not be square.
        if (square) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);

            int widthQuests = widthMeasureSpec;
            int heightQuests = heightMeasureSpec;

            if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthQuests = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightQuests = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthQuests = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                heightQuests = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthQuests = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightQuests = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthQuests, heightQuests);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Clearing the caches after every measure makes onDraw rebuild them at the new size.
        bounds = null;
        innerBounds = null;
        radius = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
            // Half the shorter side makes the short ends fully round: a 300x100 layout gets radius
            // 50, a pill shape.
            radius = Math.min(getWidth(), getHeight()) / 2f;
            // The border rectangle is inset by half the stroke width so the stroke stays inside
            // the view; its corner radius is reduced by the same amount to keep the curves
            // concentric with the fill.
            innerBounds = new RectF(borderWidth / 2, borderWidth / 2, getWidth() - (borderWidth / 2), getHeight() - (borderWidth / 2));
        }

        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        if (pressed)
            canvas.drawRoundRect(bounds, radius, radius, pressedPaint);
        canvas.drawRoundRect(innerBounds, radius - (borderWidth / 2), radius - (borderWidth / 2), borderPaint);
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only clickable layouts show a pressed state; returning the result of super keeps
                // normal click and long-click handling.
                if (isClickable()) {
                    pressed = true;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isClickable()) {
                    pressed = false;
                    invalidate();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        bounds = null;
        innerBounds = null;
        radius = 0;
    }
}
