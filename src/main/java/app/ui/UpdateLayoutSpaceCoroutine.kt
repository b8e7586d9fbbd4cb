/*
 * Scales the remote-control layout to the height left on screen. It waits for the container and
 * volume rows to be laid out, then subtracts the status bar, a fixed dimension and the volume row
 * from the container height. Dividing the result by 686 gives the scale factor that every
 * following sizing call uses. The side gaps come from 82% of the real screen width minus a scaled
 * 270-unit center.
 */
package app.ui

import app.analytics.AppContextHolder
import app.binding.RemoteControlBinding2
import app.util2.ViewUtils
import app.billing.listener.AppUtils
import smart.tv.remote.control.roku.R

internal class UpdateLayoutSpaceCoroutine(
	private val fragment: RemoteFragment2
) {
	suspend fun run() {
		try {
			val binding: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (binding?.linear5 == null) {
				return
			}

			// Suspends until a layout pass, then rereads the binding, since fragment.binding may
			// have changed while suspended.
			ViewUtils.awaitPost(binding.linear5)
			val current: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (current?.linear5 == null) {
				return
			}

			val totalHeight: Int = current.linear5.height

			var volumeBinding: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (volumeBinding != null) {
				if (volumeBinding.linear2 != null) {
					ViewUtils.awaitPost(volumeBinding.linear2)
				}
			}
			volumeBinding = fragment.binding as RemoteControlBinding2?
			val volumeHeight: Int = if ((volumeBinding != null) && (volumeBinding.linear2 != null)) volumeBinding.linear2.height else 0

			val availableSpace: Float = totalHeight - com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(fragment) -
					fragment.resources.getDimension(R.dimen.media_image_factor) - volumeHeight

			// E.g. 1029 px of available space gives a factor of 1.5.
			val scaleFactor: Float = availableSpace / 686f

			fragment.animateMiddleRow(scaleFactor)

			val touchpadBinding: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (touchpadBinding?.remote != null) {
				ViewUtils.setViewHeight(touchpadBinding.remote, 70 * scaleFactor)
			}
			val widthBinding: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (widthBinding?.remote != null) {
				ViewUtils.setViewWidth(widthBinding.remote, 187 * scaleFactor)
			}
			val constraintBinding: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (constraintBinding?.constraint2 != null) {
				ViewUtils.setViewHeight(constraintBinding.constraint2, 267 * scaleFactor)
			}

			fragment.animateTopRow(scaleFactor)

			fragment.animateBottomRow(scaleFactor)

			fragment.animateDial(scaleFactor)

			fragment.animateSideButtons(scaleFactor)

			fragment.animateIcons(scaleFactor)

			val dpWidth: Double = AppUtils.getRealScreenWidth(AppContextHolder.getContext()) * 0.82

			// Calculate required spaces for the sides
			val scaledWidth: Double = (270 * scaleFactor).toDouble()
			val remainingSpace: Double = dpWidth - scaledWidth
			// E.g. with dpWidth 900 and factor 1.5, the scaled width is 405 and the gap is (900 -
			// 405) / 2 = 247.5.
			val gap: Double = remainingSpace / 2

			fragment.animateSpaces(gap.toFloat())

			// space1's width is the scaled width plus one gap, less 217 scaled units; with the
			// numbers above, 405 + 247.5 - 325.5 = 327.
			val gHeight: Float = (scaledWidth + gap - scaleFactor * 217).toFloat()

			val spaceBinding: RemoteControlBinding2? = fragment.binding as RemoteControlBinding2?
			if (spaceBinding?.space1 != null) {
				ViewUtils.setViewWidth(spaceBinding.space1, gHeight)
			}
		} catch (ex: Exception) {
			ex.printStackTrace()
		}
	}
}
