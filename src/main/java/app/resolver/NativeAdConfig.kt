package app.resolver

/** The ad unit NativeAdEventRelay reports for, under its name there: the app-open unit. */
typealias NativeAdConfig = ads.nativeview.AdConfig
