/*
 * Relays native ad lifecycle callbacks: for each event it may report the holder's unit id through
 * FirebaseBridge's event channel, then logs, then forwards the event to the listener the holder
 * returns. Reporting runs only when the holder has ad events enabled and a channel exists.
 * Forwarding is skipped when the holder returns no listener.
 */
package ads.nativeview

import app.bridge.FirebaseBridge
import ads.listener.AdEventListener
import text.Strings
import app.resolver.NativeAdConfig

class NativeAdEventRelay(holder: NativeAdConfig?) : AdEventListener() {
    /**
     * Must be non-null before any callback runs, because each override dereferences it with !! and
     * would throw NullPointerException.
     */
    val adHolder: AdConfig? = holder

    public override fun onAdClose() {
        if (adHolder!!.isAdEventsEnabled) {
            val eventChannel = FirebaseBridge.eventChannel
            if (eventChannel != null) {
                eventChannel.sendPlain(adHolder.getUnitId()) { }
            }
        }
        Strings.log("", "")
        val adListener = adHolder.getAdListener()
        if (adListener != null) {
            adListener.onAdClose()
        }
    }


    public override fun onAdShowResult(result: Boolean) {
        if (adHolder!!.isAdEventsEnabled) {
            val eventChannel = FirebaseBridge.eventChannel
            if (eventChannel != null) {
                eventChannel.sendValidated(
                    adHolder.getUnitId(), true
                ) { }
            }
        }
        Strings.log("", "")
        val adListener = adHolder.getAdListener()
        if (adListener != null) {
            adListener.onAdShowResult(result)
        }
    }


    public override fun onAdShown() {
        if (adHolder!!.isAdEventsEnabled) {
            val eventChannel = FirebaseBridge.eventChannel
            if (eventChannel != null) {
                // Shown and failed events use the same channel call and differ only in the
                // true/false flag.
                eventChannel.sendOnMainThread(adHolder.getUnitId(), true) { }
            }
        }
        Strings.log("", "")
        val adListener = adHolder.getAdListener()
        if (adListener != null) {
            adListener.onAdShown()
        }
    }

    /**
     * The error code is not passed on; the holder's listener gets onAdFailed with no arguments.
     */
    public override fun onAdFailed(errorCode: String?) {
        if (adHolder!!.isAdEventsEnabled) {
            val eventChannel = FirebaseBridge.eventChannel
            if (eventChannel != null) {
                eventChannel.sendOnMainThread(adHolder.getUnitId(), false) { }
            }
        }
        Strings.log("", "")
        val adListener = adHolder.getAdListener()
        if (adListener != null) {
            adListener.onAdFailed()
        }
    }
}
