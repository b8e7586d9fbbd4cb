package appopen

/** The app-open ad unit, under the name AppOpenLoadListener knows it by. */
typealias AppOpenAdImpl = ads.nativeview.AdConfig
