/*
 * On every global layout pass, detects the soft keyboard opening or closing and reports each
 * change once to the host DialogState. It measures how much of the root view's height lies outside
 * the visible window frame. It then compares that amount against an allowance from display size
 * versus real size, plus 100 pixels. The host's pending flag holds the last reported state, so
 * repeated layouts don't repeat callbacks.
 */
package app.browser;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import text.Strings;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DialogState host;
    public final View rootView;

    public KeyboardLayoutListener(DialogState host, View rootView) {
        this.host = host;
        this.rootView = rootView;
    }

    @Override
    public final void onGlobalLayout() {
        int currentHeight;
        int x;
        DialogState host = this.host;
        Rect r = new Rect();
        View root = this.rootView;
        root.getWindowVisibleDisplayFrame(r);
        View rootView = root.getRootView();
        // This is the hidden height: root height minus visible frame height. For example, 2000
        // minus 1200 gives 800 when something covers the lower part.
        int screenHeight = rootView.getHeight() - (r.bottom - r.top);
        Context context = root.getContext();
        // value is not used
        int viewUtilsState = ViewUtils.state;
        Display display = ((WindowManager) context.getSystemService(Strings.decode("", ""))).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        Display realDisplay = ((WindowManager) context.getSystemService(Strings.decode("", ""))).getDefaultDisplay();
        Point totalSize = new Point();
        realDisplay.getRealSize(totalSize);
        // getSize leaves out system decorations and getRealSize does not. A smaller usable width
        // sets the point's y to the full usable height.
        if (screenSize.x < totalSize.x) {
            currentHeight = totalSize.x - screenSize.x;
            x = screenSize.y;
        } else {
            // If only the usable height is smaller, y becomes the difference. For example, real
            // 2400 minus usable 2280 gives 120, so the threshold is 220.
            if (screenSize.y < totalSize.y) {
                currentHeight = screenSize.x;
                x = totalSize.y - screenSize.y;
            } else {
                // When the sizes match, the threshold is just 100 pixels.
                currentHeight = 0;
                x = 0;
            }
        }
        Point navBarSize = new Point(currentHeight, x);
        // The keyboard counts as shown when the hidden height passes the threshold. The callback
        // fires only when pending actually flips.
        if (screenHeight > navBarSize.y + 100) {
            if (!host.pending) {
                host.pending = true;
                DialogState.ResultCallback callback = host.listener;
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        } else {
            if (host.pending) {
                host.pending = false;
                DialogState.ResultCallback callback2 = host.listener;
                if (callback2 != null) {
                    callback2.onResult(false);
                }
            }
        }
    }
}
