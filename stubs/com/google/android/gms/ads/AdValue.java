// Stand-in for the Google Mobile Ads SDK (play-services-ads): a paid event's value.
package com.google.android.gms.ads;

public final class AdValue {
    /** Precision type: 0 unknown, 1 estimated, 2 publisher provided, 3 precise. */
    public final int IkX;
    /** Currency code. */
    public final String f;
    /** Value in micros. */
    public final long iE_;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.IkX = precisionType;
        this.f = currencyCode;
        this.iE_ = valueMicros;
    }
}
