/*
 * Displays text upper-cased using the locale captured from the context's configuration at
 * construction, so later locale changes are not picked up. The result is a plain String, so any
 * spans in the source are dropped. A null source stays null, and focus changes are ignored.
 */
package ui.text;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {
    public final Locale locale;

    public AllCapsTransformation(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        // configuration.locale gives only the primary locale, not a full locale list.
        Locale loc = config.locale;
        this.locale = loc;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        if (source != null) {
            return source.toString().toUpperCase(this.locale);
        }
        return null;
    }
}
