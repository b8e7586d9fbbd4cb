package app.ui

/*
 * The channel page's favourite toast (ChannelToastCoroutine): its card slides down from the top
 * by its own height, then back up.
 */

/** How far the toast card slides, in pixels: its height. */
fun ChannelFragment.getColumnSpacing(): Float = binding.profileCard.height.toFloat()

/** Places the toast card [offset] pixels down; the same as [ChannelFragment.setHeaderTopMargin]. */
fun ChannelFragment.applyToastOffset(offset: Int) = setHeaderTopMargin(offset)
