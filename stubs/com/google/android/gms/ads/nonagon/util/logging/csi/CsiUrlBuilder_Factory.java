// Stand-in for the Google Mobile Ads SDK (play-services-ads): its internal CSI-URL builder factory, only constructed.
package com.google.android.gms.ads.nonagon.util.logging.csi;

public final class CsiUrlBuilder_Factory {
}
