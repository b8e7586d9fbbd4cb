package app.ads.nativeview

import app.attribution.ReferrerProvider

/** The image-ad row's listener: the same bookkeeping as the native list ad. */
class BannerAdEventListener(provider: ReferrerProvider) : NativeAdEventListener(provider)
