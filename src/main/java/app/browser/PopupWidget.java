/*
 * Popup view that only forwards its context to the BaseWidget constructor.
 */
package app.browser;

import android.content.Context;

public final class PopupWidget extends BaseWidget {
    public PopupWidget(Context context) {
        super(context);
    }
}
