// Stand-in for the Google Mobile Ads SDK (play-services-ads): the request configuration.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    /** Tag for child-directed treatment, -1 unspecified. */
    public final int IkX;
    /** Tag for under age of consent, -1 unspecified. */
    public final int f;
    private final List<String> testDeviceIds;

    RequestConfiguration(Builder builder) {
        this.IkX = -1;
        this.f = -1;
        this.testDeviceIds = builder.testDeviceIds;
    }

    public static final class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) {
                testDeviceIds.addAll(ids);
            }
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
