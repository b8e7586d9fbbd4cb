package app.ads.nativeview

import android.app.Activity
import app.attribution.ReferrerProvider

/** Runs when [provider]'s load has ended: tells its waiting caller, unless [activity] is gone. */
class BannerGateCallback(private val provider: ReferrerProvider, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        if (activity.isFinishing || activity.isDestroyed) return
        provider.completeListener?.onComplete()
    }
}
