// Stand-in for the Google Mobile Ads SDK (play-services-ads): native ad options.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;
    public static final int NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2;

    private final boolean returnUrlsForImageAssets;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;
    private final int mediaAspectRatio;

    public NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.iE_;
        this.requestMultipleImages = builder.IkX;
        this.adChoicesPlacement = builder.k;
        this.mediaAspectRatio = builder.f;
    }

    public static final class Builder {
        /** Return URLs for image assets. */
        public boolean iE_;
        /** Request multiple images. */
        public boolean IkX;
        /** AdChoices placement. */
        public int k = ADCHOICES_TOP_RIGHT;
        /** Media aspect ratio. */
        public int f;

        public Builder setReturnUrlsForImageAssets(boolean value) {
            this.iE_ = value;
            return this;
        }

        public Builder setRequestMultipleImages(boolean value) {
            this.IkX = value;
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            this.k = placement;
            return this;
        }

        public Builder setMediaAspectRatio(int ratio) {
            this.f = ratio;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
