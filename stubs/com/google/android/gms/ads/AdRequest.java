// Stand-in for the Google Mobile Ads SDK (play-services-ads): a plain request; the loaders answer each with a blank ad.
package com.google.android.gms.ads;

public class AdRequest {
    /** The request handed to the loaders (the SDK's internal request object; here the request itself). */
    public final AdRequest IkX;

    public AdRequest(Builder builder) {
        this.IkX = this;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
