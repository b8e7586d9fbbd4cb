package appopen

/** The app-open ad unit. */
typealias AppOpenAdImpl = ads.nativeview.AdConfig
