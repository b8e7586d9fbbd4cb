/*
 * Touch listener that passes touches landing outside a dialog's content area to
 * Dialog.onTouchEvent, rewritten as outside touches.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements android.view.View.OnTouchListener {
    public final int insetLeft;

    public final int insetTop;
    public final Dialog dialog;
    public final int touchSlop;

    public OutsideTouchListener(Dialog param, Rect insets) {
        this.dialog = param;
        this.insetLeft = insets.left;
        this.insetTop = insets.top;
        this.touchSlop = ViewConfiguration.get(param.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View viewById = v.findViewById(android.R.id.content);
        int left = viewById.getLeft() + this.insetLeft;
        int width = viewById.getWidth() + left;
        int top = viewById.getTop() + this.insetTop;
        // The content rectangle is offset by the stored left and top insets; touches inside it are
        // left unconsumed.
        if (new android.graphics.RectF(left, top, width, viewById.getHeight() + top).contains(event.getX(), event.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(event);
        // Only the copy is rewritten: ACTION_UP becomes ACTION_OUTSIDE, and the caller's event
        // stays as it was.
        if (event.getAction() == 1) {
            obtain.setAction(4);

        }
        // Below API 28 the copy becomes ACTION_DOWN one pixel past the window touch slop above and
        // left of the window, e.g. slop 24 gives (-25, -25), so it lies outside the window bounds.
        if (android.os.Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int touchSlop = this.touchSlop;
            obtain.setLocation(-touchSlop - 1, -touchSlop - 1);

        }
        v.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
