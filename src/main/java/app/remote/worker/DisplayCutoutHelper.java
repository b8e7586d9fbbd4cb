/*
 * Returns the display-cutout insets of a `WindowInsets` through the typed insets API.
 */
package app.remote.worker;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class DisplayCutoutHelper {

    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }

}
