/*
 * Callback that receives a FormError when loading the consent form fails.
 */
package ads.consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentLoadFailureListener {
    void onConsentFormLoadFailure(@RecentlyNonNull FormError formError);
}
