// Stand-in for the Google Mobile Ads SDK (play-services-ads): an ad error.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    public final String f;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.f = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return f;
    }

    /** getCode. */
    public int IkX() {
        return code;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + f + "\", \"Domain\": \"" + domain + "\" }";
    }
}
