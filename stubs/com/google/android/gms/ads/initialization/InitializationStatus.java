// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
package com.google.android.gms.ads.initialization;

/** The status handed to OnInitializationCompleteListener; nothing in the app reads it. */
public interface InitializationStatus {
}
