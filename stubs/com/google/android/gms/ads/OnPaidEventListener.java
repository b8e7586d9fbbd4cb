// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// A blank ad earns nothing, so the stand-ins never fire paid events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
