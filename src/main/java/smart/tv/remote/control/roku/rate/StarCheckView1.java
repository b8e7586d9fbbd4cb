/*
 * Draws a star icon, centred at a fixed size, that switches between an unchecked and a checked
 * bitmap, with an optional check animation. animateCheck(true, true) starts three animators
 * together: checkIn grows the checked star from 0.4 with an overshoot, checkOut runs 1.0 down to
 * 0.4, and rippleAnimator widens a fading radial glow. onDraw reads whichever of the three is
 * non-null to scale, fade and draw. CheckAnimationEndListener handles the ripple's end and clears
 * rippleAnimator; any other animateCheck call cancels and clears all three and redraws the static
 * state.
 */
package smart.tv.remote.control.roku.rate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import app.analytics2.EventLogger;
import app.dialog3.HistoryRecord;
import app.dialog3.Host;
import app.dialog3.StarAnimatorListener;

public class StarCheckView1 extends View {
    public ValueAnimator checkInAnimator;
    public Paint bitmapPaint;
    public ValueAnimator checkOutAnimator;
    public Bitmap checkedBitmap;
    public Bitmap initStarBitmap;
    public int starSize = 0;
    public Bitmap starBitmap;
    /**
     * Decoded once in the constructor and used as the checked bitmap for views that start checked;
     * setDefaultOnStartDrawableRes replaces defaultBitmap but never this field.
     */
    public final Bitmap initialBitmap;
    public Bitmap defaultBitmap;
    public Bitmap currentBitmap;
    public boolean checked = false;
    public Paint glowPaint;
    public AnimationEndListener animationEndListener;
    public ValueAnimator rippleAnimator;

    public StarCheckView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean checkedOnStart = false;

        // Decoding happens before initDrawables because it picks checkedBitmap from these two
        // fields, which at this point hold the same bitmap.
        initialBitmap = defaultBitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131231614);


        if (attrs != null) {
            // Only index 0 of the styled attributes is read, as the checked-on-start flag; without
            // attrs the view starts unchecked.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, EventLogger.attrIdsSeventh);
            checkedOnStart = typedArray.getBoolean(0, false);
            typedArray.recycle();
        }
        initDrawables(checkedOnStart);
    }

    public final void drawStar(Canvas canvas, Bitmap bitmap, int alpha) {
        if (bitmap != null && canvas != null) {
            // The overshooting check-in can push alpha past full: an animated value of 1.1 gives
            // 280, which is drawn at 255.
            if (alpha > 255) {
                alpha = 255;
            }
            // Centres a starSize square: a 100 px wide view with a 60 px star gives left = 20, and
            // a view smaller than the star gives a negative offset.
            int left = (getWidth() - starSize) / 2;
            int top = (getHeight() - starSize) / 2;

            bitmapPaint.setAlpha(alpha);
            RectF rect = new RectF();
            rect.set(left, top, left + starSize, top + starSize);
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        }
    }

    public final synchronized void showUnchecked() {
        currentBitmap = starBitmap;
        postInvalidate();
    }

    public void setPosition(int position) {
    }

    /**
     * Both branches give checkedBitmap the bitmap decoded in the constructor, so the flag only
     * changes which unchecked star is decoded; the paints are rebuilt on every call.
     */
    public final void initDrawables(boolean z) {
        this.starSize = getContext().getResources().getDimensionPixelSize(2131165871);
        if (z) {
            starBitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131231613);
            checkedBitmap = initialBitmap;
        } else {
            starBitmap = BitmapFactory.decodeResource(getContext().getResources(), 2131231612);
            checkedBitmap = defaultBitmap;
        }
        currentBitmap = starBitmap;
        bitmapPaint = new Paint();
        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Only a checked and animated call starts animators; any other call cancels running ones,
     * clears the fields onDraw tests and posts a redraw of the static state.
     */
    public final void animateCheck(boolean check, boolean animate) {
        checked = check;
        if (check && animate) {
            // OvershootInterpolator with tension 2 drives the value above 1.0 before it settles,
            // so the checked star briefly draws larger than starSize.
            checkInAnimator = ValueAnimator.ofFloat(0.4f, 1.0f);
            checkInAnimator.addUpdateListener(new Host(this));
            checkInAnimator.setDuration(1200L);
            checkInAnimator.addListener(new HistoryRecord(this));
            checkInAnimator.setInterpolator(new OvershootInterpolator(2.0f));
            checkInAnimator.start();

            checkOutAnimator = ValueAnimator.ofFloat(1.0f, 0.4f);
            checkOutAnimator.setDuration(400L);
            checkOutAnimator.addListener(new StarAnimatorListener(this));
            checkOutAnimator.setInterpolator(new OvershootInterpolator(2.0f));
            checkOutAnimator.start();

            // The ripple runs as long as the check-in, 1200 ms, and its end triggers
            // CheckAnimationEndListener.
            rippleAnimator = ValueAnimator.ofFloat(0.4f, 1.2f);
            rippleAnimator.setDuration(1200L);
            rippleAnimator.addListener(new CheckAnimationEndListener(this));
            rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rippleAnimator.start();
            return;
        }

        if (checkInAnimator != null) {
            checkInAnimator.cancel();
            checkInAnimator = null;
        }
        if (checkOutAnimator != null) {
            checkOutAnimator.cancel();
            checkOutAnimator = null;
        }
        // ValueAnimator.cancel also notifies onAnimationEnd of a started animator, so cancelling
        // the ripple can still run CheckAnimationEndListener's shake.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }

        postInvalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has been laid out with a non-zero size.
        if (getWidth() > 0 && getHeight() > 0) {

            float midX = (float) getWidth() / 2.0f;
            float midY = (float) getHeight() / 2.0f;
            if (this.rippleAnimator != null) {
                float rippleValue = (float) this.rippleAnimator.getAnimatedValue();
                // Holds the shorter side, so the glow radius is rippleValue times half of it: on a
                // 200 by 100 view, 0.4 gives 20 px and 1.2 gives 60 px.
                float radius = (float) getWidth() > getHeight() ? getHeight() : getWidth();
                float f6 = (rippleValue * radius) / 2.0f;

                // The alpha falls as the ripple grows and is then doubled: 0.6 gives 127 * 2 =
                // 254, and 1.2 gives 0.
                int i = ((int) (((1.2f - rippleValue) / 1.2f) * 255.0f)) * 2;
                this.glowPaint.setAlpha(i);
                this.glowPaint.setShader(new RadialGradient(midX, midY, f6, new int[]{1728043553, 1728043553, -855647711}, null, Shader.TileMode.CLAMP));
                canvas.drawCircle((float) getWidth() / 2.0f, (float) getHeight() / 2.0f, f6, this.glowPaint);
            }


            boolean checkedOnEnd = false;
            int alpha2 = 255;
            // The check-out scale is wrapped in save and restore so that it applies only to the
            // unchecked star drawn before the restore.
            if (this.checkOutAnimator != null) {
                float f7 = (float) this.checkOutAnimator.getAnimatedValue();
                alpha2 = (int) (f7 * 255.0f);
                canvas.save();
                canvas.scale(f7, f7, midX, midY);
                checkedOnEnd = true;
            }
            if (!checked) {
                drawStar(canvas, currentBitmap, alpha2);
            }
            if (checkedOnEnd) {
                canvas.restore();
            }
            int alpha4 = 255;
            if (this.checkInAnimator != null) {
                float f9 = (float) this.checkInAnimator.getAnimatedValue();
                alpha4 = (int) (f9 * 255.0f);
                // No restore is needed here because the checked star is the last thing drawn in
                // this frame.
                canvas.scale(f9, f9, midX, midY);
            }
            if (checked) {
                drawStar(canvas, checkedBitmap, alpha4);
            }
        }
    }

    public void setCheck(boolean checked) {
        animateCheck(checked, false);
    }

    /**
     * Replaces the checked image whatever the starting state was, and also the bitmap that a later
     * initDrawables(false) call would pick.
     */
    public void setDefaultOnStartDrawableRes(int res) {
        checkedBitmap = defaultBitmap = BitmapFactory.decodeResource(getContext().getResources(), res);
        postInvalidate();
    }

    /**
     * The bitmap is decoded only on the first call or after it was recycled; later calls with
     * another res keep showing the cached one until showUnchecked switches back to starBitmap.
     */
    public synchronized void setInitStarDrawable(int res) {
        if (initStarBitmap == null || initStarBitmap.isRecycled()) {
            initStarBitmap = BitmapFactory.decodeResource(getContext().getResources(), res);
        }
        currentBitmap = initStarBitmap;
        postInvalidate();
    }

    public void setOnAnimationEnd(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    /**
     * Declares no methods; CheckAnimationEndListener casts the stored instance to ChoiceList.Item
     * to use it.
     */
    public interface AnimationEndListener {
    }
}
