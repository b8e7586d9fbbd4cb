package app.strings

/** Where the subscribe page was opened from: its source extra and part of the purchase events. */
enum class AppConstants(val value: String) {
    SETTINGS("settings"),
    SEARCH("search"),
    ONBOARDING("onboarding"),
    GUIDE("guide"),
    LAUNCH("launch"),
    DEFAULT_ENTRY("default_entry"),
    SUBSCRIBED_ENTRY("subscribed_entry"),
    SUBSCRIBE_SOURCE("subscribe_source"),
    FEATURE("feature"),
    MEDIA_CONTROL("media_control"),
    PHOTO_NAVIGATION("photo_navigation"),
    CHANNEL("channel"),
    channelFeature("channel_feature"),
    photoCast("photo_cast"),
    remoteFeature("remote_feature"),
    inputTab("input_tab"),
    subscriptionTab("subscription_tab"),
    subscriptionPlan("subscription_plan"),
    defaultPlan("default_plan"),
    defaultTarget("default_target"),
    devices("devices"),
    config("config"),
    main("main"),
    subscribeSource("subscribe_source_2"),
    subscription("subscription");

    val key: String get() = value
    val source: String get() = value
    val label: String get() = value
    val id: String get() = value
    val placement: String get() = value
    val feature: String get() = value
}
