/*
 * When dismissed, refreshes the audio fragment's cast icon according to whether the device
 * currently has a Wi-Fi connection.
 */
package app.ui

import app.device2.NetworkUtils
import smart.tv.remote.control.roku.fragments.AudioFragment
import app.util2.DismissListener

internal class AudioDismissListener(fragment: AudioFragment) : DismissListener {
	private val fragment: AudioFragment

	init {
		this.fragment = fragment
	}

	override fun onDismiss() {
		this.fragment.updateCastIcon(
			NetworkUtils.isWifiConnected(
				fragment.requireContext()
			)
		)
	}
}
