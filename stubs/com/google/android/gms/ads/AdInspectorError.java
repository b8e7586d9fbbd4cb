// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
package com.google.android.gms.ads;

public final class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
