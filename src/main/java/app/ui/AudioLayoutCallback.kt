/*
 * Handles banner ad events for the audio list screen. A failed banner passes the fragment's list
 * container to a shared CachedNetworkAdapter so it can try another banner, and a closed banner
 * hides that container. Both handlers cast the fragment's binding to RecyclerLayoutBinding.
 */
package app.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.nativeview.BaseBannerAd
import ads2.CachedNetworkAdapter
import app.binding.RecyclerLayoutBinding
import smart.tv.remote.control.roku.fragments.AudioFragment

class AudioLayoutCallback(
    private val activity: FragmentActivity,
    private val audioFragment: AudioFragment
) : BaseBannerAd.Callback() {

    override fun onFailed() {
        // The shared adapter is created on the first failure, and later failures reuse that same
        // instance.
        if (CachedNetworkAdapter.instance == null) {
            CachedNetworkAdapter.instance = CachedNetworkAdapter(0)
        }

        val adManager = CachedNetworkAdapter.instance!!
        val binding = audioFragment.binding as RecyclerLayoutBinding
        adManager.tryShowBanner(activity, binding.listContainer)
    }

    override fun onClosed() {
        val binding = audioFragment.binding as RecyclerLayoutBinding
        binding.listContainer.visibility = View.GONE
    }
}
