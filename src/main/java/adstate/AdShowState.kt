package adstate

import ads.nativeview.AdEventListener2

/** The screen listening to the ad now on show; the splash screen clears it when it goes away. */
class AdShowState {

    @JvmField
    var listener: AdEventListener2? = null

    companion object {
        @JvmField
        val instance = AdShowState()
    }
}
