/*
 * A dismiss listener holding a BrowserActivity. Each onDismiss call refreshes that activity's cast
 * icon through updateCastIcon.
 */
package app.ui2;

import app.util2.DismissListener;
import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class BrowserDismissCallback implements DismissListener {
    public final BrowserActivity activity;

    public BrowserDismissCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        int flag = BrowserActivity.DEFAULT_FLAG;
        activity.updateCastIcon();

    }

}
