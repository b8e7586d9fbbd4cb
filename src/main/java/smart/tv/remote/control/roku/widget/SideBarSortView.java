/*
 * Draws a vertical index strip of letters spaced evenly, with the selected entry shown in its own
 * colour and size over a filled circle; entries equal to one particular string are drawn as a
 * bitmap instead of text. Item height, working text sizes, circle radius and the two bitmaps are
 * computed lazily on the first draw after each requestLayout, which resets itemHeight to -1. A
 * down or move maps the touch y to an index, updates the selection and reports the letter with its
 * centre y; an up or cancel reports the release. Colours and sizes from the setters are read
 * during this lazy setup and drawing.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import text.Strings;
import app.dispatch2.FontLoader;
import app.util2.ColorResolver;

public class SideBarSortView extends View {
    /**
     * 28 entries; itemHeight and the touch mapping both divide by this count.
     */
    public static final String[] letters = new String[]{
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""),
            Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", "")
    };
    public int selectedIndex = 0;
    public OnIndexChangedListener indexChangedListener;
    public int topBottomPadding = 0;
    /**
     * An itemHeight of -1 marks the layout values as stale; viewHeight is -1 until the first draw.
     */
    public int itemHeight = -1, viewHeight = -1;
    public int textColor;
    public int selectedTextColor, selectedBgColor;
    /**
     * The base sizes keep the values given to the setters; textSize and selectedTextSize are
     * working copies that may be shrunk to fit.
     */
    public float textSize, selectedTextSize, baseTextSize, baseSelectedTextSize;
    public Bitmap normalBitmap = null, selectedBitmap = null;
    /**
     * Holds the canvas of the current onDraw call only.
     */
    public Canvas canvas;
    public float circleRadius = -1;
    public final Paint textPaint = new Paint();
    public final Paint circlePaint = new Paint();

    public SideBarSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        if (itemHeight == -1) {
            viewHeight = getHeight();
            textSize = baseTextSize;
            selectedTextSize = baseSelectedTextSize;
            float textToHeight = getContext().getResources().getDimension(2131165772);
            // First try reserves the textToHeight dimension: height 1000, padding 20 and a 60 px
            // reserve give (1000 - 40 - 60) / 28 = 32.
            itemHeight = (int) ((viewHeight - topBottomPadding * 2 - textToHeight) / letters.length);
            Rect bounds = new Rect();
            textPaint.setTextSize(selectedTextSize);
            textPaint.getTextBounds(Strings.decode("", ""), 0, Strings.decode("", "").length(), bounds);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(FontLoader.getFont(2131296260, getContext()));
            // The needed circle is the selected glyph height times 1.414 (the square root of two)
            // plus a dimension resource.
            float circle = (int) (bounds.height() * 1.414 + getContext().getResources().getDimension(2131165784));
            // If items are too small for the circle, the reserve is dropped and the height
            // recomputed without it; otherwise viewHeight is reduced by the reserve so touch
            // mapping covers the same strip that is drawn.
            if (itemHeight < circle) {
                itemHeight = (viewHeight - topBottomPadding * 2) / letters.length;
            } else {
                viewHeight = (int) (viewHeight - textToHeight);
            }

            // If still too small, both text sizes are scaled by itemHeight / circle: 30 / 40 gives
            // 0.75, so a size of 20 becomes 15.
            if (itemHeight < circle) {
                float textFactor = itemHeight / circle;
                textSize = (int) (textSize * textFactor);
                selectedTextSize = (int) (selectedTextSize * textFactor);
            }

            // The radius is bounded by half the width and half the item height; both bitmaps are
            // scaled to 90% of the diameter.
            circleRadius = Math.min(getWidth() / 2f, itemHeight / 2f);
            normalBitmap = ColorResolver.loadScaledBitmap(getContext(), 2131231020, circleRadius * 2 * 0.9f);
            selectedBitmap = ColorResolver.loadScaledBitmap(getContext(), 2131231021, circleRadius * 2 * 0.9f);
        }

        for (int i = 0; i < letters.length; i++) {
            if (i == selectedIndex) {
                textPaint.setColor(selectedTextColor);
                textPaint.setTextSize(selectedTextSize);
                circlePaint.setColor(selectedBgColor);
                circlePaint.setAntiAlias(true);
            } else {
                textPaint.setColor(textColor);
                textPaint.setTextSize(textSize);
            }

            Rect bounds = new Rect();
            // Only the first character is measured. (top + bottom) / 2 is the glyph's middle
            // relative to its baseline, so subtracting it centres the glyph on the item: top -14
            // and bottom 0 give -7, placing the baseline 7 px below the item centre.
            textPaint.getTextBounds(letters[i], 0, 1, bounds);
            float textBaseline = (bounds.top + bounds.bottom) / 2f;
            float x = getWidth() / 2f;
            float y = i * itemHeight + itemHeight / 2f + topBottomPadding - textBaseline;

            // circlePaint is set up only in the selected branch, and it is used only here for the
            // selected entry.
            if (i == selectedIndex)
                canvas.drawCircle(getWidth() / 2f, i * itemHeight + itemHeight / 2f + topBottomPadding, circleRadius, circlePaint);

            if (letters[i].equals(Strings.decode("", ""))) {
                float icH;
                if (i == selectedIndex) {
                    if (selectedBitmap != null) {
                        icH = (int) ((i * itemHeight + itemHeight / 2f + topBottomPadding) - (selectedBitmap.getHeight() / 2f));
                        this.canvas.drawBitmap(selectedBitmap, getWidth() / 2f - selectedBitmap.getWidth() / 2f, icH, textPaint);
                    }
                } else {
                    if (normalBitmap != null) {
                        icH = (int) ((i * itemHeight + itemHeight / 2f + topBottomPadding) - (normalBitmap.getHeight() / 2f));
                        this.canvas.drawBitmap(normalBitmap, getWidth() / 2f - normalBitmap.getWidth() / 2f, icH, textPaint);
                    }
                }
            } else {
                this.canvas.drawText(letters[i], x, y, textPaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indexChangedListener != null) {
                    indexChangedListener.onTouchReleased();
                }
                return true;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // The index scales y over the strip height: viewHeight 940 and padding 20 give
                // 900, so y 450 maps to 14. Before the first draw viewHeight is -1, the divisor is
                // negative, and any touch below the top gives a negative index that is ignored.
                int index = (int) (y / (viewHeight - topBottomPadding * 2) * letters.length);
                if (index >= 0 && index < letters.length) {
                    if (indexChangedListener != null) {
                        // The listener gets the centre y of the touched item and is called before
                        // selectedIndex changes.
                        indexChangedListener.onTouchingLetterChanged(letters[index], itemHeight * index + topBottomPadding + itemHeight / 2f);
                    }
                    selectedIndex = index;
                    invalidate();
                }
                return true;
        }
        return true;
    }

    /**
     * Item height is not recomputed here; the new padding enters the layout values only after the
     * next requestLayout.
     */
    public void setTopBottomPadding(int topBottomPadding) {
        this.topBottomPadding = topBottomPadding;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextColorChoose(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setBgColorChoose(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    /**
     * Sets both the base and the working size; the lazy setup later resets the working size from
     * the base.
     */
    public void setTextSize(float textSize) {
        this.textSize = this.baseTextSize = textSize;
    }

    public void setTextSizeChoose(float selectedTextSize) {
        this.selectedTextSize = this.baseSelectedTextSize = selectedTextSize;
    }

    public void setIndexChangedListener(OnIndexChangedListener indexChangedListener) {
        this.indexChangedListener = indexChangedListener;
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        // Resetting itemHeight makes the next onDraw recompute item height, text sizes, radius and
        // bitmaps.
        itemHeight = -1;
    }

    public interface OnIndexChangedListener {
        void onTouchingLetterChanged(String s, float y);

        void onTouchReleased();
    }
}
