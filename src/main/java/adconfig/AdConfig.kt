package adconfig

/** Ad placements the app's own screens name; [id] is the placement key. */
enum class AdConfig(@JvmField val id: String) {
    interstitial("interstitial")
}
