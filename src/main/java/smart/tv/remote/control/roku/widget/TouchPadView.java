/*
 * Draws a rounded, outlined pad and turns touches on it into events for a TouchPadListener. Once
 * configure installs the view as its own touch listener, onTouch either runs a custom tracker
 * (when enabled) or passes events to a GestureDetector, which calls back onDown, onFling and
 * onSingleTapUp. The tracker keeps per-gesture state in fields: the down point, the last point,
 * and flags for touching, moved past a 10-pixel slop, and multi-touch. These flags decide whether
 * an event becomes a move, a click or a hold, and a timer task repeats hold reports while a
 * multi-touch gesture lasts.
 */
package smart.tv.remote.control.roku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.logging.Logger2;
import smart.tv.remote.control.roku.R;
import text.Strings;

import java.util.Timer;
import java.util.TimerTask;

public class TouchPadView extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {

    /**
     * Both rectangles are built lazily in onDraw and cleared by onSizeChanged, so they are rebuilt
     * for each new size.
     */
    public RectF strokeBounds;
    public RectF fillBounds;

    public Paint fillPaint;
    public Paint strokePaint;

    public float cornerRadius;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public GestureDetector gestureDetector;
    public TouchPadListener listener;
    /**
     * Chooses the path in onTouch: true runs the custom tracker, false feeds the GestureDetector.
     */
    public boolean enabled;
    /**
     * Holds the previous event's coordinates. A value of 0 on either axis is read as no previous
     * sample, so no delta is computed.
     */
    public float lastX;
    public float lastY;
    public float downX;
    public float downY;
    /**
     * Set on the first enabled touch so that onGestureStart fires only once; the shown code never
     * resets it.
     */
    public boolean gestureStarted = false;
    public long downTime = 0;
    public boolean touching = false;
    public boolean moved = false;
    public boolean multiTouch = false;
    /**
     * Repeating hold reporter for the current multi-touch gesture, or null when none is scheduled.
     */
    public HoldScrollTask holdTask;

    /**
     * Reads styled attributes by index: 0 is stroke color, 1 fill color, 2 corner radius and 3
     * stroke width, each with a fallback when unset.
     */
    public TouchPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TouchPadView);
            fillColor = array.getColor(1, Color.parseColor(Strings.decode("", "")));
            strokeColor = array.getColor(0, 0);
            cornerRadius = array.getDimensionPixelOffset(2, 0);
            strokeWidth = array.getDimensionPixelOffset(3, 0);
            array.recycle();
        }
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0, whether from the attribute or from missing attrs, falls back to the
        // def_stroke dimension.
        if (strokeWidth == 0) {
            strokeWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.def_stroke);
        }
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Rebuilt on the first draw after construction or a resize. The stroke rect is inset by
        // half the stroke width because a stroke is centered on its path. For example, with width
        // 200 and stroke 4 it spans 2 to 198, which keeps the whole line inside the view.
        if (fillBounds == null) {
            fillBounds = new RectF(0, 0, getWidth(), getHeight());
            strokeBounds = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - (strokeWidth / 2),
                    getHeight() - (strokeWidth / 2));
        }
        if (cornerRadius > 0) {
            canvas.drawRoundRect(fillBounds, cornerRadius, cornerRadius, fillPaint);
            // The stroke radius shrinks by the same half width so the outline follows the fill's
            // curve. With cornerRadius 0 nothing is drawn.
            canvas.drawRoundRect(strokeBounds, cornerRadius - (strokeWidth / 2), cornerRadius - (strokeWidth / 2),
                    strokePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fillBounds = null;
    }

    /**
     * Touch tracking starts only after this call, because it is what installs the view as its own
     * touch listener.
     */
    public final void configure(boolean enabled, TouchPadListener listener) {
        Logger2.log(Strings.decode("", "") + enabled);
        this.enabled = enabled;
        this.listener = listener;
        setOnTouchListener(this);
    }

    public void setTouchPadListener(TouchPadListener listener) {
        // Always passes false, so events go through the GestureDetector and produce only taps and
        // swipes.
        configure(false, listener);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Stops parent views from intercepting the rest of this event stream, so a scrolling
        // container cannot take over a drag on the pad.
        getParent().requestDisallowInterceptTouchEvent(true);
        if (enabled) {
            if (!gestureStarted && listener != null) {
                gestureStarted = true;
                listener.onGestureStart();
            }
            // These flags are captured before ACTION_UP clears them, so the end-of-gesture
            // branches below can still see what the gesture did.
            boolean prevMoved = moved;
            boolean prevMulti = multiTouch;
            // Multi-touch stays set once any event has more than one pointer, and clears only on
            // ACTION_UP.
            multiTouch = prevMulti || event.getPointerCount() > 1;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                touching = true;
                downTime = event.getEventTime();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                downX = 0;
                downY = 0;
                touching = false;
                moved = false;
                multiTouch = false;
            }
            float deltaX = 0, deltaY = 0;
            if (lastX != 0 && lastY != 0) {
                deltaX = Math.round(event.getX() - lastX);
                deltaY = Math.round(event.getY() - lastY);
            }
            lastX = event.getX();
            lastY = event.getY();
            float totalDiffX = Math.abs(event.getX() - downX);
            float totalDiffY = Math.abs(event.getY() - downY);
            // A gesture counts as a drag once it has moved more than 10 pixels on either axis from
            // the down point. For example, a touch down at (100,100) that is now at (105,112)
            // passes on Y.
            if (touching && !moved && (totalDiffX > 10 || totalDiffY > 10)) {
                moved = true;
            }
            if (touching && moved) {
                if (deltaX != 0 || deltaY != 0) {
                    // The signs are saved because the acceleration curve below works on magnitudes
                    // only.
                    int hsX = deltaX >= 0 ? 1 : -1;
                    int hsY = deltaY >= 0 ? 1 : -1;
                    // Increase speed proportionaly
                    deltaX = Math.round(Math.pow(Math.abs(deltaX), 1.1)) * hsX;
                    // With the 1.1 exponent a step of 1 stays 1, 10 becomes round(12.59) = 13, and
                    // 100 becomes round(158.49) = 158.
                    deltaY = Math.round(Math.pow(Math.abs(deltaY), 1.1)) * hsY;
                    if (multiTouch) {
                        // Event times use the uptimeMillis clock, so this checks that the gesture
                        // has lasted over 300 ms, and the null check allows one task per gesture.
                        // The task first runs after 100 ms and then every 500 ms on the Timer's
                        // own thread. As a result, onHold is called off the UI thread, with the
                        // offset frozen at the moment of scheduling.
                        if (SystemClock.uptimeMillis() - downTime > 300 && holdTask == null) {
                            holdTask = new HoldScrollTask(event.getX() - downX, event.getY() - downY);
                            Timer holdScheduler = new Timer();
                            holdScheduler.schedule(holdTask, 100, 500);
                        }
                    } else {
                        if (listener != null) {
                            listener.onMove(deltaX, deltaY);
                        }
                    }
                }
            } else if (!touching && !prevMoved) {
                if (listener != null) {
                    listener.click();
                }
            } else if (!touching && prevMulti) {
                double dX = event.getX() - downX;
                double dY = event.getY() - downY;
                if (listener != null) {
                    listener.onHold(dX, dY);
                }
            }
            if (!touching) {
                moved = false;
                if (holdTask != null) {
                    holdTask.cancel();
                    holdTask = null;
                }
            }
            // Consuming every event here means the GestureDetector never sees them while enabled,
            // so its tap and swipe callbacks do not fire.
            return true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    // Repeatedly reports the offset of a multi-touch hold to the listener
    public final class HoldScrollTask extends TimerTask {

        /**
         * Offset from the down point at scheduling time; it does not follow the fingers
         * afterwards.
         */
        public final double deltaX;
        public final double deltaY;

        public HoldScrollTask(double deltaX, double deltaY) {
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }

        public void run() {
            if (listener != null) {
                listener.onHold(deltaX, deltaY);
            }
        }
    }

    /**
     * Returning true for the down event keeps the detector tracking the gesture, which it needs in
     * order to report later taps and flings.
     */
    public boolean onDown(MotionEvent e) {
        return true;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();

        // The differences are start minus end, so a positive diffX means the finger moved left.
        // For example, going from x 400 to 250 gives 150, which is over the 100-pixel threshold,
        // so onSwipeLeft fires.
        float diffX = x1 - x2;
        float diffY = y1 - y2;
        // Whichever axis travelled further chooses between horizontal and vertical; a tie goes to
        // vertical.
        if (Math.abs(diffX) > (Math.abs(diffY))) {
            if (diffX > 100 && Math.abs(velocityX) > 0) {
                if (listener != null) {
                    listener.onSwipeLeft();
                }
            } else if (diffX < -100 && Math.abs(velocityX) > 0) {
                if (listener != null) {
                    listener.onSwipeRight();
                }
            }
        } else {
            if (diffY > 100 && Math.abs(velocityY) > 0) {
                if (listener != null) {
                    listener.onSwipeUp();
                }
            } else if (diffY < -100 && Math.abs(velocityY) > 0) {
                if (listener != null) {
                    listener.onSwipeDown();
                }
            }
        }
        return true;
    }

    public void onLongPress(MotionEvent e) {

    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {

    }

    /**
     * onTap is separate from click: onTap comes only from this detector path, while click comes
     * only from the custom tracker.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        if (listener != null) {
            listener.onTap();
        }
        return false;
    }

    /**
     * onMove, click and onGestureStart come only from the custom tracker. The swipes and onTap
     * come from the GestureDetector, and onHold comes from the tracker and its timer.
     */
    public interface TouchPadListener {

        void onHold(double dX, double dY);

        void onGestureStart();

        void click();

        void onTap();

        void onMove(double dX, double dY);

        void onSwipeLeft();

        void onSwipeRight();

        void onSwipeDown();

        void onSwipeUp();
    }
}
