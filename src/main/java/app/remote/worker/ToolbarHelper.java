/*
 * Sets a toolbar's title start margin to zero pixels.
 */
package app.remote.worker;

import android.widget.Toolbar;

public final class ToolbarHelper {

    public static void resetTitleMargin(Toolbar toolbar) {
        toolbar.setTitleMarginStart(0);
    }

}
