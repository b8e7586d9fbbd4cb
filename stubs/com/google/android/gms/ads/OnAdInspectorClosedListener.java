// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
