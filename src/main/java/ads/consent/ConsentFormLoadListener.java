/*
 * Callback that receives the loaded ConsentForm when loading succeeds.
 */
package ads.consent;

import androidx.annotation.RecentlyNonNull;

public interface ConsentFormLoadListener {
    void onConsentFormLoadSuccess(@RecentlyNonNull ConsentForm consentForm);
}
