/*
 * Returns the system-gesture insets of a `WindowInsets`, the edge areas the system reserves for
 * its gestures.
 */
package app.remote.worker;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemGesturesHelper {

    public static Insets getSystemGesturesInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.systemGestures());
    }

}
