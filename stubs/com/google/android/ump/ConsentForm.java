// Stand-in for Google User Messaging Platform (UMP, user-messaging-platform), which the registry does not serve.
// Showing the form reports it dismissed at once, with no error.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
