// Stand-in for the Google Mobile Ads SDK (play-services-ads): a width and height in dp, as the SDK's AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** BANNER, 320x50. */
    public static final AdSize t6g = new AdSize(320, 50);
    /** INVALID, the size given when the screen cannot be measured. */
    public static final AdSize hm = new AdSize(0, 0);

    public final int IkX;
    public final int f;
    public boolean Ui;

    public AdSize(int width, int height) {
        this.IkX = width;
        this.f = height;
    }

    /** getWidthInPixels. */
    public int f(Context context) {
        return Math.round(IkX * context.getResources().getDisplayMetrics().density);
    }

    /** getHeightInPixels. */
    public int IkX(Context context) {
        return Math.round(f * context.getResources().getDisplayMetrics().density);
    }
}
