/*
 * Draws a pill-shaped two-way rocker button and reports presses on its ends. Orientation follows
 * the current size: wider than tall gives left and right ends, otherwise top and bottom. onDraw
 * rebuilds the end circles, end rectangles and a central dead band on every frame. onTouchEvent
 * uses that geometry on ACTION_DOWN to mark one end as pressed, which onDraw then fills with the
 * accent colour. On ACTION_UP only top and bottom presses go to the ChannelClickListener, at most
 * one report per 100 ms, and onMeasure derives a wrap_content side from aspectRatio.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.analytics2.EventLogger;
import app.util2.ColorResolver;
import text.Strings;

public class ChannelView extends View {
    public int accentColor;
    public int fillColor;
    public int strokeColor;
    public Bitmap topIcon;
    public boolean vertical = false;
    public Bitmap bottomIcon;
    /**
     * Half the shorter side, recomputed in every onDraw; it is both the corner radius and the
     * touch radius around each end circle's centre.
     */
    public float radius;
    public Bitmap leftIcon;
    public Bitmap rightIcon;
    public RectF topCircle;
    public RectF bottomCircle;
    public RectF leftCircle;
    public RectF rightCircle;
    public RectF topRect;
    public RectF bottomRect;
    public RectF leftRect;
    public RectF rightRect;
    /**
     * The central band between 30% and 70% of the long side; touches inside it press neither end.
     */
    public RectF middleRect;
    public Paint accentPaint;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Width divided by height; it is 0 when the view is created without attributes, and a measure
     * pass with both sides fixed overwrites it with the measured ratio.
     */
    public float aspectRatio;
    public int strokeWidth = 0;
    public ChannelClickListener channelClickListener;
    public boolean leftPressed;
    public boolean rightPressed;
    public boolean topPressed;
    public boolean bottomPressed;
    public boolean topIconEnabled = true;
    public boolean bottomIconEnabled = true;
    public boolean leftClickable = true;
    public boolean rightClickable = true;
    /**
     * Set initially and by updateIcons; the next onDraw scales the current orientation's two icons
     * once and clears it.
     */
    public boolean needsRescale = true;
    /**
     * Time of the last reported click, used to drop ACTION_UP reports that come within 100 ms of
     * it.
     */
    public long lastClickTime = 0L;


    public ChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes the colours stay 0, which is fully transparent, and no icons are
        // loaded.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, EventLogger.attrs2130968692);
            fillColor = typedArray.getColor(4, Color.parseColor(Strings.decode("", "")));
            accentColor = typedArray.getColor(6, Color.parseColor(Strings.decode("", "")));
            // An icon whose resource id is not positive stays null and is simply not drawn.
            int topIconRes = typedArray.getResourceId(11, 2131231434);
            int bottomIconRes = typedArray.getResourceId(1, 2131231441);
            int leftIconRes = typedArray.getResourceId(3, 2131231439);
            int rightIconRes = typedArray.getResourceId(9, 2131231406);
            aspectRatio = typedArray.getFloat(7, 0.515f);
            topIconEnabled = typedArray.getBoolean(10, true);
            bottomIconEnabled = typedArray.getBoolean(0, true);
            leftClickable = typedArray.getBoolean(2, true);
            rightClickable = typedArray.getBoolean(8, true);
            // The stroke colour defaults to 0, transparent, so no outline shows unless the
            // attribute is set.
            strokeColor = typedArray.getColor(5, 0);
            typedArray.recycle();

            // Load icons
            if (topIconRes > 0) topIcon = ColorResolver.loadBitmap(topIconRes, context);
            if (bottomIconRes > 0) bottomIcon = ColorResolver.loadBitmap(bottomIconRes, context);
            if (leftIconRes > 0) leftIcon = ColorResolver.loadBitmap(leftIconRes, context);
            if (rightIconRes > 0) rightIcon = ColorResolver.loadBitmap(rightIconRes, context);
        }

        // Setup fill paint
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        // Setup accent paint
        accentPaint = new Paint();
        accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(accentColor);

        // Setup stroke paint
        strokePaint = new Paint();
        // The same width is used in onDraw to inset the outline by half a stroke, so all of it
        // stays inside the view.
        strokeWidth = context.getResources().getDimensionPixelOffset(2131165723);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    /**
     * For an enabled side a positive res loads a new icon, while zero or less passes the current
     * bitmap through ColorResolver.copyBitmap; a disabled side keeps its bitmap but can no longer
     * be pressed. The enabled flags gate touch, not drawing.
     */
    public final void updateIcons(int topIconRes, int bottomIconRes, boolean topIconEnabled, boolean bottomIconEnabled) {
        this.topIconEnabled = topIconEnabled;
        this.bottomIconEnabled = bottomIconEnabled;

        // Update top icon
        if (topIconEnabled) {
            if (topIconRes > 0) {
                topIcon = ColorResolver.loadBitmap(topIconRes, getContext());
            } else {
                topIcon = ColorResolver.copyBitmap(topIcon);
            }
        }

        // Update bottom icon
        if (this.bottomIconEnabled) {
            if (bottomIconRes > 0) {
                bottomIcon = ColorResolver.loadBitmap(bottomIconRes, getContext());
            } else {
                bottomIcon = ColorResolver.copyBitmap(bottomIcon);
            }
        }

        // Forces the next draw to rescale; scaling targets 40% of the view's short side, so
        // rescaling an already scaled icon gives the same size.
        needsRescale = true;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // For a 300 by 120 view the radius is 60, so the rounded rectangle ends in two full
        // semicircles.
        radius = Math.min(viewWidth, viewHeight) / 2.0f;

        // Determine layout type
        boolean isHorizontal = viewHeight < viewWidth;

        if (isHorizontal) {
            vertical = false;

            // Horizontal layout
            leftCircle = new RectF(0.0f, 0.0f, viewHeight, viewHeight);
            rightCircle = new RectF(viewWidth - viewHeight, 0.0f, viewWidth, viewHeight);

            leftRect = new RectF(viewHeight / 2.0f, 0.0f, viewWidth * 0.3f, viewHeight);
            middleRect = new RectF(viewWidth * 0.3f, 0.0f, viewWidth * 0.7f, viewHeight);
            rightRect = new RectF(viewWidth * 0.7f, 0.0f, viewWidth - viewHeight / 2.0f, viewHeight);
        } else {
            vertical = true;

            // Vertical layout
            topCircle = new RectF(0.0f, 0.0f, viewWidth, viewWidth);
            bottomCircle = new RectF(0.0f, viewHeight - viewWidth, viewWidth, viewHeight);

            topRect = new RectF(0.0f, viewWidth / 2.0f, viewWidth, viewHeight * 0.4f);
            middleRect = new RectF(0.0f, viewHeight * 0.4f, viewWidth, viewHeight * 0.6f);
            bottomRect = new RectF(0.0f, viewHeight * 0.6f, viewWidth, viewHeight - viewWidth / 2.0f);
        }

        // Draw background
        RectF bgRect = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
        canvas.drawRoundRect(bgRect, radius, radius, fillPaint);

        if (isHorizontal) {
            // Rescale icons if needed
            if (needsRescale) {
                needsRescale = false;

                if (leftIcon != null) {
                    // Scales by height so the icon becomes 40% of the view's height: at 120 px
                    // high, a 96 by 64 icon gets scale 0.75 and becomes 72 by 48.
                    float scale = (getHeight() * 0.4f) / leftIcon.getHeight();
                    int scaledWidth = (int) (leftIcon.getWidth() * scale);
                    int scaledHeight = (int) (leftIcon.getHeight() * scale);
                    leftIcon = Bitmap.createScaledBitmap(leftIcon, scaledWidth, scaledHeight, true);
                }

                if (rightIcon != null) {
                    float scale = (getHeight() * 0.4f) / rightIcon.getHeight();
                    int scaledWidth = (int) (rightIcon.getWidth() * scale);
                    int scaledHeight = (int) (rightIcon.getHeight() * scale);
                    rightIcon = Bitmap.createScaledBitmap(rightIcon, scaledWidth, scaledHeight, true);
                }
            }

            // Draw left side
            if (leftPressed) {
                // Angles run clockwise from three o'clock, so a 180 degree sweep from 90 with
                // useCenter fills the left half-disc; together with leftRect it covers the left
                // end up to the 30% line.
                canvas.drawArc(leftCircle, 90.0f, 180.0f, true, accentPaint);
                canvas.drawRect(leftRect, accentPaint);
            }
            if (leftIcon != null) {
                // Horizontal icons are centred in the end rectangles, while the vertical icons
                // below are centred in the end circles.
                canvas.drawBitmap(leftIcon, leftRect.centerX() - leftIcon.getWidth() / 2.0f, leftRect.centerY() - leftIcon.getHeight() / 2.0f, null);
            }

            // Draw right side
            if (rightPressed) {
                canvas.drawRect(rightRect, accentPaint);
                // Starting at 270, the half-disc covers the right side of rightCircle.
                canvas.drawArc(rightCircle, 270.0f, 180.0f, true, accentPaint);
            }
            if (rightIcon != null) {
                canvas.drawBitmap(rightIcon, rightRect.centerX() - rightIcon.getWidth() / 2.0f, rightRect.centerY() - rightIcon.getHeight() / 2.0f, null);
            }
        } else {
            // Rescale icons if needed
            if (needsRescale) {
                needsRescale = false;

                if (topIcon != null) {
                    // Vertical icons scale by width instead: at 100 px wide, a 64 by 48 icon gets
                    // scale 0.625 and becomes 40 by 30.
                    float scale = (getWidth() * 0.4f) / topIcon.getWidth();
                    int scaledWidth = (int) (topIcon.getWidth() * scale);
                    int scaledHeight = (int) (topIcon.getHeight() * scale);
                    topIcon = Bitmap.createScaledBitmap(topIcon, scaledWidth, scaledHeight, true);
                }

                if (bottomIcon != null) {
                    float scale = (getWidth() * 0.4f) / bottomIcon.getWidth();
                    int scaledWidth = (int) (bottomIcon.getWidth() * scale);
                    int scaledHeight = (int) (bottomIcon.getHeight() * scale);
                    bottomIcon = Bitmap.createScaledBitmap(bottomIcon, scaledWidth, scaledHeight, true);
                }
            }

            // Draw top side
            if (topPressed) {
                // The sweep from 180 fills the upper half of topCircle; the sweep from 0 below
                // fills the lower half of bottomCircle.
                canvas.drawArc(topCircle, 180.0f, 180.0f, true, accentPaint);
                canvas.drawRect(topRect, accentPaint);
            }
            if (topIcon != null) {
                canvas.drawBitmap(topIcon, topCircle.centerX() - topIcon.getWidth() / 2.0f, topCircle.centerY() - topIcon.getHeight() / 2.0f, null);
            }

            // Draw bottom side
            if (bottomPressed) {
                canvas.drawRect(bottomRect, accentPaint);
                canvas.drawArc(bottomCircle, 0.0f, 180.0f, true, accentPaint);
            }
            if (bottomIcon != null) {
                canvas.drawBitmap(bottomIcon, bottomCircle.centerX() - bottomIcon.getWidth() / 2.0f, bottomCircle.centerY() - bottomIcon.getHeight() / 2.0f, null);
            }
        }

        // Draw stroke
        RectF strokeRect = new RectF(strokeWidth / 2.0f, strokeWidth / 2.0f, viewWidth - strokeWidth / 2.0f, viewHeight - strokeWidth / 2.0f);
        canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reads getLayoutParams, so the view must have layout params when it is measured.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Handle wrap_content cases
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Both wrap_content - use the sizes from the specs
            setMeasuredDimension(widthSize, heightSize);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Width wrap_content - calculate from height
            int calculatedWidth = (int) (heightSize * aspectRatio);
            // With wrap width and the default ratio 0.515, a 120 px height gives a width of 61.
            setMeasuredDimension(calculatedWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Height wrap_content - calculate from width
            int calculatedHeight = (int) (widthSize / aspectRatio);
            // With wrap height, a 300 px width and ratio 2.5 give 120; a ratio of 0 divides by
            // zero here, and the resulting infinity casts to Integer.MAX_VALUE.
            setMeasuredDimension(widthSize, calculatedHeight);
        } else {
            // Both fixed/match_parent - update aspect ratio if needed
            if (heightSize > 0 && widthSize > 0) {
                // Keeping the ratio of fixed sizes, such as 2.5 for 300 by 120, lets a later
                // measure with one wrap_content side keep that shape.
                aspectRatio = widthSize / (heightSize * 1.0f);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared, so pointer-down and pointer-up of extra fingers, which carry
        // a pointer index, match no case.
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Both branches test the geometry that the last onDraw built, so before the first
                // draw a touch presses nothing.
                if (vertical) {
                    // Vertical layout touch handling
                    if (topCircle == null || bottomCircle == null || middleRect == null || topRect == null || bottomRect == null) {
                        topPressed = false;
                        bottomPressed = false;
                        break;
                    }

                    float eventX = event.getX();
                    float eventY = event.getY();

                    // Distances are truncated to whole pixels before being compared with radius.
                    int topDistance = (int) ColorResolver.distance(topCircle.centerX(), topCircle.centerY(), eventX, eventY);
                    int bottomDistance = (int) ColorResolver.distance(bottomCircle.centerX(), bottomCircle.centerY(), eventX, eventY);

                    boolean isInMiddle = middleRect.contains(eventX, eventY);
                    // An end counts as pressed when the touch is outside the middle band, within
                    // radius of its circle's centre or inside its rectangle, and farther than
                    // radius from the other centre; on 100 by 260 with radius 50, (50, 30) is 20
                    // from the top centre and 180 from the bottom, so top is pressed, while (50,
                    // 130) lies in the middle band.
                    boolean isTopArea = !isInMiddle && (topDistance <= radius || topRect.contains(eventX, eventY)) && bottomDistance > radius;
                    boolean isBottomArea = !isInMiddle && (bottomDistance <= radius || bottomRect.contains(eventX, eventY)) && topDistance > radius;

                    topPressed = isTopArea;
                    bottomPressed = isBottomArea;

                    // A press on a disabled side is cleared, so it neither highlights nor reaches
                    // the ACTION_UP report.
                    if ((topPressed && topIconEnabled) || (bottomPressed && bottomIconEnabled)) {
                        invalidate();
                    } else {
                        topPressed = false;
                        bottomPressed = false;
                    }
                } else {
                    // Horizontal layout touch handling
                    if (leftCircle == null || rightCircle == null || middleRect == null || leftRect == null || rightRect == null) {
                        leftPressed = false;
                        rightPressed = false;
                        break;
                    }

                    float eventX = event.getX();
                    float eventY = event.getY();

                    int leftDistance = (int) ColorResolver.distance(leftCircle.centerX(), leftCircle.centerY(), eventX, eventY);
                    int rightDistance = (int) ColorResolver.distance(rightCircle.centerX(), rightCircle.centerY(), eventX, eventY);

                    boolean isInMiddle = middleRect.contains(eventX, eventY);
                    boolean isLeftArea = !isInMiddle && (leftDistance <= radius || leftRect.contains(eventX, eventY)) && rightDistance > radius;
                    boolean isRightArea = !isInMiddle && (rightDistance <= radius || rightRect.contains(eventX, eventY)) && leftDistance > radius;

                    leftPressed = isLeftArea;
                    rightPressed = isRightArea;

                    // leftClickable and rightClickable gate left and right presses the way the
                    // icon flags gate top and bottom.
                    if ((leftPressed && leftClickable) || (rightPressed && rightClickable)) {
                        invalidate();
                    } else {
                        leftPressed = false;
                        rightPressed = false;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // An ACTION_UP within 100 ms of the last report still clears the pressed state but
                // skips the callbacks; the timestamp only moves when a listener is set.
                if (channelClickListener != null && System.currentTimeMillis() - lastClickTime > 100L) {
                    lastClickTime = System.currentTimeMillis();

                    if (bottomPressed) {
                        channelClickListener.onBottomClick();
                    }
                    if (topPressed) {
                        channelClickListener.onTopClick();
                    }
                }

                // Reset all pressed states
                topPressed = false;
                bottomPressed = false;
                leftPressed = false;
                rightPressed = false;
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Reset all pressed states
                topPressed = false;
                bottomPressed = false;
                leftPressed = false;
                rightPressed = false;
                invalidate();
                break;
        }

        // Returning true for every event, ACTION_DOWN included, keeps the gesture's later
        // ACTION_UP or ACTION_CANCEL coming to this view.
        return true;
    }

    public void setChannelClickListener(ChannelClickListener listener) {
        channelClickListener = listener;
    }

    public void setHorizontalClickListener(HorizontalClickListener listener) {
    }

    public interface ChannelClickListener {
        void onBottomClick();

        void onTopClick();
    }

    public interface HorizontalClickListener {
    }
}
