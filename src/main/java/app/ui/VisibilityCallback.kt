/*
 * Banner ad callback for a casts screen. Closing the banner hides its content panel. A failed load
 * hands the same panel to a lazily created fallback banner adapter, which tries to show a banner
 * there.
 */
package app.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.nativeview.BaseBannerAd
import ads2.ConfigNetworkAdapter
import app.binding.PagerScreenBinding

class VisibilityCallback(private val owner: FragmentActivity, private val holder: CastsFragment) : BaseBannerAd.Callback() {
    override fun onClosed() {
        val binding = holder.binding as PagerScreenBinding
        binding.contentPanel.visibility = View.GONE
    }

    /**
     * Each failure reuses one shared adapter instance, which is created only the first time.
     */
    override fun onFailed() {
        if (ConfigNetworkAdapter.instance == null) {
            ConfigNetworkAdapter.instance = ConfigNetworkAdapter()
        }
        val configNetworkAdapter: BaseBannerAd = ConfigNetworkAdapter.instance!!
        val binding = holder.binding as PagerScreenBinding
        configNetworkAdapter.tryShowBanner(owner, binding.contentPanel)
    }
}
