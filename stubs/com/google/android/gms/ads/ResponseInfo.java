// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
package com.google.android.gms.ads;

public final class ResponseInfo {
    /** getMediationAdapterClassName: no mediation adapter served the blank ad. */
    public String IkX() {
        return null;
    }
}
