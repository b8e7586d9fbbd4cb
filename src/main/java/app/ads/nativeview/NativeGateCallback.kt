package app.ads.nativeview

import ads.AdManager

/** Runs when [manager]'s load has ended: tells its waiting caller the ad step is done. */
class NativeGateCallback(private val manager: AdManager) : () -> Unit {
    override fun invoke() {
        manager.completeListener?.onComplete()
    }
}
