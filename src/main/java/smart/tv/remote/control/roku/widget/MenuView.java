/*
 * Draws a circular directional pad and maps touches to its five areas. The pad has a background
 * disc, four 90° ring segments with rotated icons, a centre button holding either text or an icon,
 * and an outer ring. The constructor reads XML attributes, loads bitmaps and prepares the paints.
 * onDraw works out the geometry (outerRect, radius, arcRect, rescaled icons) lazily after each
 * onSizeChanged, which clears those caches. onTouchEvent sets pressedSegment on ACTION_DOWN, and
 * onDraw reads it to highlight that area. On ACTION_UP it fires the matching PadListener callback
 * and resets pressedSegment to -2.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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

import androidx.annotation.Nullable;

import app.dispatch2.FontLoader;
import smart.tv.remote.control.roku.R;
import text.Strings;
import app.util2.ColorResolver;

public class MenuView extends View {
    /**
     * When the centre is pressed, centerSelectedColor is painted over the centerColor disc. It
     * does not replace it.
     */
    public int centerColor, centerSelectedColor;
    public int backgroundColor;
    public int arcColor;

    public int ringColor;// 空心圆的颜色
    /**
     * Canvas angle, in degrees clockwise from the positive x axis, where segment 0's arc begins.
     * onTouchEvent uses the same value, so drawing and hit testing split the circle the same way.
     */
    public float startAngle;

    /**
     * Fraction of half the shorter side used as the centre-button radius. The default is 0.446
     * when the attribute is absent.
     */
    public float radiusRatio;
    public Paint backgroundPaint;//背景圆画笔
    public Paint arcPaint;// 外环画笔
    public Paint centerPaint;// 中间画笔
    public Paint selectedCenterPaint; //中间选中画笔
    public TextPaint textPaint;// 添加文字画笔
    public Paint ringPaint;// 添加中间空心圆的画笔

    public int textColor;// 文字颜色
    public int textSize;

    /**
     * Either textColor, or its disabled variant when the centre button is disabled. It is only
     * computed when centerText is non-empty.
     */
    public int computedTextColor;

    public RectF outerRect;//总圆
    public RectF innerRect;//中间圆
    public RectF arcRect;//环
    /**
     * Centre-button radius in pixels, set in onDraw. onTouchEvent also uses it as the limit for a
     * centre hit.
     */
    public float radius;

    /**
     * Centre of outerRect, set in the first onDraw. Both stay 0 before that, so a touch arriving
     * earlier measures its distance from the view's top-left corner.
     */
    public float centerX;
    public float centerY;
    /**
     * Distance of each direction icon's centre from the view centre, as a fraction of half the
     * view width. When attributes are present, the 0.4 initial value is replaced by the attribute,
     * whose default is 0.8.
     */
    public float iconScale = 0.4f;

    public String centerText;// 添加文字
    /**
     * Enabled directions draw focusedIcon and disabled ones draw normalIcon. onDraw replaces both
     * fields with copies scaled to the ring.
     */
    public Bitmap normalIcon;// 添加图标
    public Bitmap focusedIcon;// 添加图标
    public Bitmap centerIcon;// 添加图标
    /**
     * Holds centerIcon itself, or a disabled-style copy when centerEnabled is false.
     */
    public Bitmap scaledCenterIcon;// 添加图标 根据enable进行变化

    /**
     * A value of 0 marks arcRect and the arc stroke as not yet computed. onSizeChanged resets it
     * to 0 so they are rebuilt.
     */
    public float ringStrokeWidth;
    /**
     * Stroke width of the outer ring. The constructor overwrites it from R.dimen.d30_.
     */
    public int strokeWidth = 0;// 定义空心圆的宽度
    public Rect textBounds;// 添加存放文字大小的矩形

    /**
     * Defaults to R.drawable.ko when attributes are given. Without attributes it stays 0, and no
     * centre icon is loaded.
     */
    public int centerIconResId;

    // 状态 -1：中间 0~3：四个方向的按钮 -2：未按下
    public int pressedSegment = -2;// 按钮按下标志位

    /**
     * A disabled direction draws normalIcon, and its presses are dropped in onTouchEvent.
     */
    public boolean rightEnabled = true;
    public boolean downEnabled = true;
    public boolean leftEnabled = true;
    public boolean upEnabled = true;
    public boolean centerEnabled = true;
    /**
     * When false, a transparent placeholder is drawn where each direction icon would be.
     */
    public boolean iconsVisible = true;

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without attributes, every color field stays 0, which paints as fully transparent.
        // centerText stays null and no direction icons are loaded.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MenuView);

            centerColor = typedArray.getColor(R.styleable.MenuView_centerColor, Color.parseColor(Strings.decode("","")));
            centerSelectedColor = typedArray.getColor(R.styleable.MenuView_centerSelectedColor, Color.parseColor(Strings.decode("","")));
            backgroundColor = typedArray.getColor(R.styleable.MenuView_backgroundColor, Color.parseColor(Strings.decode("","")));
            arcColor = typedArray.getColor(R.styleable.MenuView_arcColor, Color.parseColor(Strings.decode("","")));
            radiusRatio = typedArray.getFloat(R.styleable.MenuView_radiusRatio, 0.446f);

            centerIconResId = typedArray.getResourceId(R.styleable.MenuView_centerIcon, R.drawable.ko);
            // 获取图标资源ID
            int normalIconResId = typedArray.getResourceId(R.styleable.MenuView_normalIcon, R.drawable.kr);
            // 获取图标资源ID
            int focusedIconResId = typedArray.getResourceId(R.styleable.MenuView_focusedIcon, R.drawable.ku);

            iconScale = typedArray.getFloat(R.styleable.MenuView_iconScale, 0.8f);
            // 添加获取文字和图标的代码
            centerText = typedArray.getString(R.styleable.MenuView_centerText);

            textColor = typedArray.getColor(R.styleable.MenuView_textColor, Color.WHITE);
            // getDimension returns pixels, and the 22f default is used as pixels directly. The int
            // cast truncates any fraction.
            textSize = (int) typedArray.getDimension(R.styleable.MenuView_textSize, 22f);

            rightEnabled = typedArray.getBoolean(R.styleable.MenuView_rightEnabled, true);
            downEnabled = typedArray.getBoolean(R.styleable.MenuView_downEnabled, true);
            leftEnabled = typedArray.getBoolean(R.styleable.MenuView_leftEnabled, true);
            upEnabled = typedArray.getBoolean(R.styleable.MenuView_upEnabled, true);
            centerEnabled = typedArray.getBoolean(R.styleable.MenuView_centerEnabled, true);
            iconsVisible = typedArray.getBoolean(R.styleable.MenuView_iconsVisible, true);

            ringColor = typedArray.getColor(R.styleable.MenuView_ringColor, 0);

            // Recycling happens before the bitmaps load, which is possible because the resource
            // ids were already copied into locals.
            typedArray.recycle();
            // 如果提供了有效的资源ID，则加载图标
            if (normalIconResId > 0) {
                normalIcon = ColorResolver.loadBitmap(normalIconResId, context);
            }

            if (focusedIconResId > 0) {
                focusedIcon = ColorResolver.loadBitmap(focusedIconResId, context);
            }
        }

        // Text wins over the icon: a non-empty centerText means no centre icon is loaded and
        // textPaint is created instead. onDraw depends on textPaint existing exactly when
        // centerText is non-empty.
        if (TextUtils.isEmpty(centerText)) {// Handle icon if no text is provided
            // 如果提供了有效的资源ID，则加载图标
            if (centerIconResId > 0) {
                centerIcon = ColorResolver.loadBitmap(centerIconResId, context);
            }

            // 当中间按钮不可用时使用禁用样式的图片
            if (!centerEnabled) {
                scaledCenterIcon = ColorResolver.toDisabledBitmap(centerIcon);
            } else {
                scaledCenterIcon = centerIcon;
            }

        } else {// Handle text if provided
            // 初始化文字画笔
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setStyle(Paint.Style.FILL);

            // 当中间按钮不可用时使用禁用样式的文字颜色
            if (!centerEnabled) {
                computedTextColor = ColorResolver.toDisabledColor(textColor);
            } else {
                computedTextColor = textColor;
            }
            textPaint.setColor(computedTextColor);
            textPaint.setTextSize(textSize);
            textPaint.setTypeface(FontLoader.load(R.font.montserrat, context));

            textBounds = new Rect();
            // These bounds are only initial. onDraw resizes the text and measures it again.
            textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);

        }

        // A value of 45 puts the segment borders on the diagonals. Segment 0 spans canvas angles
        // 45–135 (below centre), 1 spans 135–225 (left), 2 spans 225–315 (above) and 3 spans
        // 315–45 (right).
        startAngle = 45;

        // 设置背景圆画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        // 设置外环画笔
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is left unset here. onDraw sets it to the full ring band once the size
        // is known.
        arcPaint.setColor(arcColor);

        // 设置中间画笔
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(centerColor);

        // 设置中间画笔
        selectedCenterPaint = new Paint();
        selectedCenterPaint.setAntiAlias(true);
        selectedCenterPaint.setStyle(Paint.Style.FILL);
        selectedCenterPaint.setColor(centerSelectedColor);

        // 设置空心圆画笔
        ringPaint = new Paint();
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.d30_);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);

    }

    /**
     * Highlights a pressed segment by stroking its 90° arc of arcRect, then draws its icon. The
     * icon is first centred width/2 × iconScale to the right of centre. It is then rotated
     * (segmentIndex + 1) × 90° clockwise about the centre, so icons for segments 0–3 land below,
     * left, above and right, matching their arcs. Example: a width of 400 with iconScale 0.8 puts
     * each icon centre 160 px from the centre.
     */
    public final void drawSegment(int segmentIndex, Bitmap bitmap, boolean isHighlighted, Canvas canvas) {
        if (isHighlighted) {
            float startAngleSegment = startAngle + segmentIndex * 90;
            canvas.drawArc(arcRect, startAngleSegment, 90, false, arcPaint);
        }
        // A missing bitmap skips only the icon, so the highlight arc is still drawn.
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        float translateX = centerX + getWidth() / 2f * iconScale - bitmap.getWidth() / 2f;
        float translateY = centerY - bitmap.getHeight() / 2f;
        matrix.postTranslate(translateX, translateY);
        int rotation = (segmentIndex + 1) * 90;//每个Bitmap之间的旋转角度
        matrix.postRotate(rotation, centerX, centerY);
        if (iconsVisible) {
            canvas.drawBitmap(bitmap, matrix, null);
        } else {
            // A new ARGB_8888 bitmap starts fully transparent, so nothing visible appears at the
            // icon position.
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 设置抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Geometry is rebuilt only after onSizeChanged clears it. outerRect is the largest centred
        // square. For a 600×400 view, left = 100, right = 500, top = 0 and bottom = 400.
        if (outerRect == null) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            if (getWidth() >= getHeight()) {
                float left = (viewWidth - viewHeight) / 2f;
                float right = (viewWidth + viewHeight) / 2f;
                outerRect = new RectF(left, 0, right, viewHeight);
            } else {
                float top = (viewHeight - viewWidth) / 2f;
                float bottom = (viewHeight + viewWidth) / 2f;
                outerRect = new RectF(0, top, viewWidth, bottom);
            }

            centerX = outerRect.centerX();
            centerY = outerRect.centerY();
            // For the 600×400 example with the default ratio, this gives 200 × 0.446 = 89.2 px.
            radius = Math.min(getWidth(), getHeight()) / 2f * radiusRatio;

            // Each icon is scaled so its width is 43% of the ring band (outer half-width minus
            // radius), and its height keeps the aspect ratio. In the example, (200 − 89.2) × 0.43
            // ≈ 47.6 px. The scaled copy replaces the field, so each later size change scales the
            // already scaled bitmap again.
            if (normalIcon != null) {
                float scale = (outerRect.width() / 2f - radius) * 0.43f / normalIcon.getWidth();
                int newWidth = (int) (normalIcon.getWidth() * scale);
                int newHeight = (int) (normalIcon.getHeight() * scale);
                normalIcon = Bitmap.createScaledBitmap(normalIcon, newWidth, newHeight, true);
            }
            if (focusedIcon != null) {
                float scale = (outerRect.width() / 2f - radius) * 0.43f / focusedIcon.getWidth();
                int newWidth = (int) (focusedIcon.getWidth() * scale);
                int newHeight = (int) (focusedIcon.getHeight() * scale);
                focusedIcon = Bitmap.createScaledBitmap(focusedIcon, newWidth, newHeight, true);
            }

        }

        if (innerRect == null) {
            innerRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        }
        // The stroke covers the whole band. arcRect is inset by half the stroke, so the centred
        // stroke runs from the centre-button edge out to outerRect's edge. In the example, the
        // stroke is 110.8 px and the inset is 55.4 px.
        if (ringStrokeWidth == 0f) {
            ringStrokeWidth = outerRect.width() / 2f - radius;
            arcRect = new RectF(outerRect.left + ringStrokeWidth / 2f, outerRect.top + ringStrokeWidth / 2f, outerRect.right - ringStrokeWidth / 2f, outerRect.bottom - ringStrokeWidth / 2f);
            arcPaint.setStrokeWidth(ringStrokeWidth);
        }

        canvas.drawCircle(outerRect.centerX(), outerRect.centerY(), outerRect.width() / 2f, backgroundPaint);

        // The enabled flags choose focusedIcon. Disabled directions fall back to normalIcon.
        Bitmap upBitmap = upEnabled ? focusedIcon : normalIcon;
        Bitmap rightBitmap = rightEnabled ? focusedIcon : normalIcon;
        Bitmap downBitmap = downEnabled ? focusedIcon : normalIcon;
        Bitmap leftBitmap = leftEnabled ? focusedIcon : normalIcon;

        // Only the segment whose index equals pressedSegment gets its arc highlighted.
        drawSegment(0, upBitmap, pressedSegment == 0, canvas);
        drawSegment(1, rightBitmap, pressedSegment == 1, canvas);
        drawSegment(2, downBitmap, pressedSegment == 2, canvas);
        drawSegment(3, leftBitmap, pressedSegment == 3, canvas);

        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), radius, centerPaint);
        if (pressedSegment == -1) {
            canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), radius, selectedCenterPaint);
        }

        // The text is resized on every frame so its measured width is 45% of the centre diameter.
        // Example: an inner width of 178.4 and a measured width of 100 give a ratio of 0.803, so a
        // textSize of 22 becomes 17 after int truncation. Later frames measure close to the
        // target, so the ratio stays near 1.
        if (!TextUtils.isEmpty(centerText)) {// Handle text drawing
            float measureText = textPaint.measureText(centerText);
            float widthRatio = (float) ((innerRect.width() * 0.45) / measureText);
            textSize *= widthRatio;
            textPaint.setTextSize(textSize);

            textBounds = new Rect();
            textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);

            // The view centre equals outerRect's centre. The baseline is placed half the text
            // height below centre, so the glyphs sit roughly centred vertically.
            float textX = getWidth() / 2f - textBounds.width() / 2f;// 计算居中的x坐标
            float textY = getHeight() / 2f + textBounds.height() / 2f;// 计算居中的y坐标
            canvas.drawText(centerText, textX, textY, textPaint);
        } else if (scaledCenterIcon != null) {// Handle icon drawing
            float iconX = centerX - scaledCenterIcon.getWidth() / 2f;  // 计算居中的x坐标
            float iconY = centerY - scaledCenterIcon.getHeight() / 2f; // 计算居中的y坐标
            canvas.drawBitmap(scaledCenterIcon, iconX, iconY, null);
        }
        // This local radius shadows the field. Insetting by half of strokeWidth keeps the ring's
        // stroke within the shorter side of the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2f;
        canvas.drawCircle(centerX, centerY, radius, ringPaint);

    }

    /**
     * When exactly one side is WRAP_CONTENT, that side copies the other's spec size so the view is
     * square. When both are wrapped, the spec sizes are used as given. getLayoutParams must not be
     * null here.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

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

        // Clearing outerRect, innerRect and ringStrokeWidth makes the next onDraw rebuild all
        // geometry and rescale the icons for the new size.
        outerRect = null;
        innerRect = null;
        ringStrokeWidth = 0f;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 获取事件类型
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // The distance to the centre is truncated to int before it is compared with radius
                // and with half the width.
                int distance = (int) ColorResolver.distance(centerX, centerY, x, y);
                if (distance <= radius) {
                    pressedSegment = -1;
                } else if (distance <= getWidth() / 2) {

                    // a is always 0 because its numerator is centerY − centerY. The expression
                    // therefore reduces to c = atan(|b|), the angle between the touch line and the
                    // horizontal.
                    double a = (double) (centerY - centerY) / (2 * centerX - centerX);
                    double b = (double) (y - centerY) / (x - centerX);

                    double c = Math.atan(Math.abs(a - b) / (1 + a * b));// 点击点与中心的连线和水平方向的夹角（弧度）
                    double angle = c / Math.PI * 180;// 转换为角度

                    // Turns c into a clockwise angle from straight up. For example, a touch up and
                    // to the right at 30° above horizontal gives 90 − 30 = 60.
                    if (x > centerX && y < centerY) {//第一象限
                        angle = 90 - angle;
                    } else if (x > centerX && y > centerY) {//第四象限
                        angle = 90 + angle;
                    } else if (x < centerX && y > centerY) {//第三象限
                        angle = 270 - angle;
                    } else if (x < centerX && y < centerY) {
                        angle = 270 + angle;
                    } else if (x == centerX && y < centerY) {//正北方向
                        angle = 0;
                    } else if (x == centerX && y > centerY) {//正南方向
                        angle = 180;
                    } else {
                        angle = 0;
                    }

                    // Converts the clockwise angle into a segment index: (angle + 225) % 360 / 90
                    // with startAngle 45. Straight up (0) gives 225 / 90 = 2, the segment drawn
                    // over canvas angles 225–315. An angle of 60 gives 285 / 90 = 3.
                    pressedSegment = (((int) angle + 360 - 90 - (int) startAngle) % 360) / 90;
                } else {
                    // A touch beyond half the view width counts as no press.
                    pressedSegment = -2;
                }
                //判断按钮是否禁用，禁用则直接消费事件并不进行后续处理
                if ((!centerEnabled && pressedSegment == -1)
                        || (!downEnabled && pressedSegment == 2)
                        || (!rightEnabled && pressedSegment == 1)
                        || (!leftEnabled && pressedSegment == 3)
                        || (!upEnabled && pressedSegment == 0)
                        || pressedSegment == -2) {
                    // Presses that are disabled or outside the pad are consumed but set no pressed
                    // state and trigger no redraw, so the following ACTION_UP fires nothing.
                    pressedSegment = -2;
                } else {
                    invalidate();
                }
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                // Callbacks are mapped as -1 centre, 0 up, 1 right, 2 down and 3 left. An up event
                // within 100 ms of the last accepted one is ignored. lastClickTime updates on
                // every accepted up event, even when no segment was pressed.
                if (padListener != null && System.currentTimeMillis() - lastClickTime > 100) {
                    lastClickTime = System.currentTimeMillis();
                    if (pressedSegment == -1) {
                        padListener.onCenterClick();
                    } else if (pressedSegment == 2) {
                        padListener.onDownClick();
                    } else if (pressedSegment == 3) {
                        padListener.onLeftClick();
                    } else if (pressedSegment == 0) {
                        padListener.onUpClick();
                    } else if (pressedSegment == 1) {
                        padListener.onRightClick();
                    }
                }
                pressedSegment = -2;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored, so sliding off the pressed area neither changes nor cancels
                // the press.
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears the highlight without firing any callback.
                pressedSegment = -2;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Stores the System.currentTimeMillis() time of the last ACTION_UP that passed the 100 ms
     * check.
     */
    public long lastClickTime = 0;

    /**
     * May be null, in which case ACTION_UP only clears the pressed state.
     */
    public PadListener padListener;

    public void setPadListener(PadListener padListener) {
        this.padListener = padListener;
    }

    public interface PadListener {
        void onUpClick();
        void onRightClick();
        void onDownClick();
        void onLeftClick();
        void onCenterClick();
    }

}
