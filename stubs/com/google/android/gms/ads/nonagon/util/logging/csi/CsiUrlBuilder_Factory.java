// Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// The SDK's internal CSI-URL builder factory; app/constants/CsiFactoryHolder only constructs it.
package com.google.android.gms.ads.nonagon.util.logging.csi;

public final class CsiUrlBuilder_Factory {
}
