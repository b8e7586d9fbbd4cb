package app.resolver

/** The ad unit NativeAdEventRelay reports for: the app-open unit. */
typealias NativeAdConfig = ads.nativeview.AdConfig
