/*
 * Declares a form shown over an Activity whose listener receives a FormError when the form is
 * dismissed.
 */
package ads.consent;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

public interface ConsentForm {

    public interface ShowListener {
        void onDismissed(FormError formError);
    }

    void show(@RecentlyNonNull Activity activity, @RecentlyNonNull ShowListener showListener);
}
