// Stand-in for the Google Mobile Ads SDK (play-services-ads): an ad load error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public final int IkX;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
        this.IkX = code;
    }
}
