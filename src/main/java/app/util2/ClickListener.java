package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A View.OnClickListener that ignores taps within 600 ms of the last accepted one (one clock for the
 * whole app). An accepted click goes down the chain onSingleClick -> onViewClick -> handleClick ->
 * onClicked -> onViewClicked until one is overridden.
 */
public abstract class ClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 600L;

    public static long lastClickTime = 0L;

    public static synchronized boolean check() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        if (elapsed > MIN_CLICK_INTERVAL || elapsed < 0L) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean check(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        }
        return check();
    }

    public ClickListener() {
    }

    @Override
    public void onClick(View v) {
        if (check()) {
            onSingleClick(v);
        }
    }

    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        handleClick(v);
    }

    public void handleClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
    }
}
