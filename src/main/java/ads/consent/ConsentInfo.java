/*
 * Immutable consent result built from a builder: canRequestAds copies the builder's consentGiven
 * flag, and options is left null.
 */
package ads.consent;

public final class ConsentInfo {
    public final boolean canRequestAds;
    public final ConsentOptions options;

    public static final class ConsentInfoBuilder {
        public boolean consentGiven;
    }

    public ConsentInfo(ConsentInfoBuilder consentInfoBuilder) {
        this.canRequestAds = consentInfoBuilder.consentGiven;
        this.options = null;
    }
}
