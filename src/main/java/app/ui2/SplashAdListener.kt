/*
 * Reacts only to the splash ad closing. It detaches the ad callbacks held by
 * PrimaryNetworkProvider and SecondaryResolver, shows the overlay and launches tryNavigate(false)
 * in the splash's lifecycle scope. The other ad events are left empty.
 */
package app.ui2

import ads.nativeview.AdEventListener2
import ads2.PrimaryNetworkProvider
import androidx.lifecycle.lifecycleScope
import app.binding.ConstraintRoundBinding
import app.resolver.SecondaryResolver
import app.util2.CoroutineExtensions
import app.util2.ViewUtils
import smart.tv.remote.control.roku.activity.ActivitySplash

class SplashAdListener(val splash: ActivitySplash) : AdEventListener2 {
    override fun onAdShowResult(shown: Boolean) {
    }

    override fun onAdFailed() {
    }

    override fun onAdClose() {
        // Creates the shared provider on demand, so its callback can be cleared even when none
        // existed yet.
        if (PrimaryNetworkProvider.instance == null) {
            PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
        }
        val provider = PrimaryNetworkProvider.instance!!
        provider.callback = null
        SecondaryResolver.instance.adListener = null
        val binding = splash.binding as ConstraintRoundBinding?
        ViewUtils.show(binding?.overlay)
        CoroutineExtensions.launchInScope(splash.lifecycleScope) {
            splash.tryNavigate(false)
        }
    }

    override fun onAdShown() {
    }

    override fun onAdClicked() {
    }
}
