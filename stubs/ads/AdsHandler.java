// WhisperLink's built-in external channel made with the app's context and a helper.
package ads;

import android.content.Context;

public class AdsHandler {
    public final Context context;
    public final Object helper;

    public AdsHandler(Context context, Object helper) {
        this.context = context;
        this.helper = helper;
    }
}
