// Stand-in for Google User Messaging Platform (UMP, user-messaging-platform), which the registry does not serve.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private final boolean underAgeOfConsent;

    public ConsentRequestParameters(Builder builder) {
        this.underAgeOfConsent = builder.underAgeOfConsent;
    }

    public static final class Builder {
        /** Tag for under age of consent. */
        public boolean underAgeOfConsent;
    }
}
