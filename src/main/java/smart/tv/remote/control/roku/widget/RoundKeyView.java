/*
 * Draws a circular key that shows either a centred bitmap or one line of text, and reports taps
 * through OnKeyClickListener. The constructor reads the styled attributes and builds a fill paint,
 * a pressed-overlay paint, a text paint and a ring paint. onSizeChanged drops the cached bounds so
 * that onDraw rebuilds the circle from the new size and, when allowed, rescales the bitmap.
 * onTouchEvent marks the key pressed only when the finger lands inside the circle, then fires the
 * listener on release if enough time has passed since the last delivered click. setImageResId and
 * updateImage swap the bitmap and request a redraw.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import text.Strings;
import app.dispatch2.FontLoader;
import smart.tv.remote.control.roku.R;
import app.util2.ColorResolver;

public class RoundKeyView extends View {

    /**
     * True draws the text and false draws the bitmap; onDraw never draws both.
     */
    public boolean textMode;
    public int imageResId, normalColor, pressedColor;
    public String text;
    public Bitmap bitmap;
    public Paint normalPaint, pressedPaint, strokePaint;
    public Rect textBounds;
    /**
     * A strokeWidth of 0 after reading attributes is replaced by a dimension resource in the
     * constructor. textColorRaw keeps the untinted colour so updateImage can tint from it again
     * instead of tinting an already tinted value.
     */
    public int strokeWidth = 0, strokeColor, textSize, textColor, textColorRaw;
    public RectF bounds;
    public float radius, textRatio = 0.8f, imageRatio = 0.4f;
    /**
     * needsScale asks onDraw to rescale the bitmap once; resizeOnSize decides whether a size
     * change sets needsScale again.
     */
    public boolean pressed = false, autoTint = true, resizeOnSize = true, needsScale = true;
    public TextPaint textPaint;
    public OnKeyClickListener keyClickListener;
    public boolean noDoubleClick = false;

    /**
     * Time in milliseconds of the last delivered click; starting at 0 lets the first tap always
     * pass the gap check.
     */
    public long lastClickTime = 0;

    public RoundKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundKeyView);
            // TypedArray getters read by index into R.styleable.RoundKeyView, so these numbers
            // must match the order of that attribute array.
            normalColor = typedArray.getColor(5, Color.parseColor(Strings.decode("", "")));
            pressedColor = typedArray.getColor(6, Color.parseColor(Strings.decode("", "")));
            imageResId = typedArray.getResourceId(7, 2131231423);
            textMode = typedArray.getBoolean(8, false);
            text = typedArray.getString(10);
            textColorRaw = typedArray.getColor(11, Color.WHITE);
            // getDimension returns pixels, so the default of 22 is taken as raw pixels.
            textSize = (int) typedArray.getDimension(13, 22);
            autoTint = typedArray.getBoolean(1, true);
            strokeColor = typedArray.getColor(0, Color.TRANSPARENT);
            strokeWidth = typedArray.getDimensionPixelOffset(9, 0);
            needsScale = typedArray.getBoolean(4, true);
            imageRatio = typedArray.getFloat(2, 0.4f);
            textRatio = typedArray.getFloat(12, 0.8f);
            // Copying needsScale means that when scaling is turned off by attribute, later size
            // changes do not turn it back on.
            resizeOnSize = needsScale;

            typedArray.recycle();
        }

        // The bitmap is loaded only in image mode with a positive id; otherwise it stays null and
        // onDraw skips both scaling and drawing it.
        if (!textMode && imageResId > 0)
            bitmap = ColorResolver.loadBitmap(imageResId, context);

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        normalPaint.setColor(normalColor);

        pressedPaint = new Paint();
        pressedPaint.setAntiAlias(true);
        pressedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pressedPaint.setColor(pressedColor);

        // The text colour is fixed here; later tint changes reach it only through updateImage.
        textColor = autoTint ? ColorResolver.tintColor(textColorRaw) : textColorRaw;

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(FontLoader.getFont(2131296257, context));

        textBounds = new Rect();
        // Bounds are measured at the base textSize; onDraw shrinks the paint if this width is too
        // large for the circle.
        if (!TextUtils.isEmpty(text))
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

        strokePaint = new Paint();
        if (strokeWidth == 0)
            strokeWidth = context.getResources().getDimensionPixelOffset(2131165723);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // If only one side is wrap_content, that side takes the spec size of the other, giving a
        // square; if both are, both spec sizes are used unchanged.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, height);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(height, height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, width);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing bounds makes onDraw rebuild the rectangle and radius from the new size on the
        // next frame.
        bounds = null;
        if (resizeOnSize)
            needsScale = true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
            // The radius comes from the width only, so a 120 px wide view gets a radius of 60.
            radius = bounds.width() / 2;
        }

        // needsScale is cleared before scaling so it runs once per request. For example, width
        // 200, imageRatio 0.4 and a 100x50 bitmap give factor 0.8 and a new 80x40 bitmap.
        if (needsScale && bitmap != null) {
            needsScale = false;
            float factor = getWidth() * imageRatio / bitmap.getWidth();
            int nw = (int) (bitmap.getWidth() * factor);
            int nh = (int) (bitmap.getHeight() * factor);

            bitmap = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
        }

        // The pressed circle is drawn over the normal fill, so a translucent pressed colour tints
        // it instead of replacing it.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, normalPaint);
        if (pressed)
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, pressedPaint);

        // The filter adds anti-aliasing and bitmap filtering to every later draw, including
        // drawBitmap with a null paint.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        if (!textMode && bitmap != null)
            canvas.drawBitmap(bitmap, bounds.centerX() - ((float) bitmap.getWidth() / 2), bounds.centerY() - ((float) bitmap.getHeight() / 2), null);

        if (textMode && !TextUtils.isEmpty(text)) {
            // Text that is as wide as textRatio of the circle or wider is shrunk in proportion:
            // with a 100 px circle, ratio 0.8 and text 100 px wide at size 22, factor is 0.8 and
            // the size becomes 17. The textSize field keeps the base value; only the paint
            // changes.
            if (textBounds.width() >= bounds.width() * textRatio) {
                float factor = bounds.width() * textRatio / textBounds.width();
                int newSize = (int) (factor * textSize);

                textPaint.setTextSize(newSize);

                textBounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), textBounds);

            }

            // x centres the measured width; y puts the baseline half the text height below the
            // centre.
            float x = getWidth() / 2f - textBounds.width() / 2f;
            float y = getHeight() / 2f + textBounds.height() / 2f;

            canvas.drawText(text, x, y, textPaint);

        }

        // The ring radius is reduced by half the stroke width so the whole stroke stays inside the
        // view.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - (strokeWidth / 2f), strokePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With autoTint off, every touch is consumed but never presses the key or fires a click.
        if (!autoTint)
            return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (bounds != null) {
                    //Check if touch in radius range
                    float x = event.getX();
                    float y = event.getY();
                    // The distance is truncated to int before the radius check. A down outside the
                    // circle leaves pressed false, so the following up delivers no click; moves
                    // are not handled, so the pressed state holds while the finger slides.
                    int distance = (int) ColorResolver.distance(bounds.centerX(), bounds.centerY(), x, y);

                    pressed = distance <= radius;
                    invalidate();
                }

                break;

            case MotionEvent.ACTION_UP:
                if (pressed && keyClickListener != null) {
                    //check double click
                    if (noDoubleClick) {
                        long delta = System.currentTimeMillis() - lastClickTime;
                        if (delta > 600) {
                            lastClickTime = System.currentTimeMillis();
                            keyClickListener.onKeyClick();
                        }
                    } else {
                        long delta = System.currentTimeMillis() - lastClickTime;
                        if (delta > 100) {
                            lastClickTime = System.currentTimeMillis();
                            keyClickListener.onKeyClick();
                        }
                    }
                }
                // Every up clears the pressed state, whether or not a click was delivered.
                pressed = false;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * A positive id reloads the bitmap, marks it for scaling and re-enables resizing on size
     * changes; any other id keeps the current bitmap. textMode is not changed.
     */
    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        if (imageResId > 0) {
            bitmap = ColorResolver.loadBitmap(imageResId, getContext());
            needsScale = true;
            resizeOnSize = true;
        }
        invalidate();
    }

    /**
     * With autoTint false, only the flag is stored, which disables touch handling. With true, a
     * positive id reloads the bitmap, any other id passes the current bitmap through
     * ColorResolver.tintBitmap, and the text colour is tinted again from textColorRaw.
     */
    public final void updateImage(int imageResId, boolean autoTint) {
        this.autoTint = autoTint;
        if (autoTint) {
            this.imageResId = imageResId;
            if (imageResId > 0) {
                bitmap = ColorResolver.loadBitmap(imageResId, getContext());
                needsScale = true;
            } else {
                bitmap = ColorResolver.tintBitmap(bitmap);
            }
            textColor = ColorResolver.tintColor(textColorRaw);
            textPaint.setColor(textColor);
        }
        invalidate();
    }

    /**
     * No invalidate here, so the new colour appears on the next redraw.
     */
    public void setNormalColor(int color) {
        this.normalColor = color;
        if (normalPaint != null)
            normalPaint.setColor(normalColor);
    }

    public void setOnKeyClickListener(OnKeyClickListener keyClickListener) {
        this.keyClickListener = keyClickListener;
    }

    public void setNoDoubleClick(boolean noDoubleClick) {
        this.noDoubleClick = noDoubleClick;
    }

    public interface OnKeyClickListener {
        void onKeyClick();
    }
}
