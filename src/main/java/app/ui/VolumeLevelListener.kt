/*
 * Receives volume reports from a Connect SDK device and stores each one on the holder as a
 * percentage; errors are only logged.
 */
package app.ui

import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError
import app.analytics.Analytics
import text.Strings

internal class VolumeLevelListener(
	private val holder: VolumeHolder
) : VolumeControl.VolumeListener {
	override fun onError(e: ServiceCommandError?) {
		Analytics.Logger2.log(Strings.get("", "") + e)
		StringBuilder().append(Strings.get("", "")).append(e)
	}

	override fun onSuccess(`object`: Float?) {
		val volume: Float = `object`!!
		// E.g. a level of 0.5 is stored as 50.
		holder.currentVolume = (volume * 100).toInt()
	}
}
