// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
package com.google.android.gms.ads;

/** The media of a native ad; a blank ad's media holds nothing. */
public interface MediaContent {
}
