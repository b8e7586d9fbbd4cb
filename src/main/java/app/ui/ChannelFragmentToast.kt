package app.ui

// The channel page's favourite toast: its card slides down from the top by its own height, then back up.

fun ChannelFragment.getColumnSpacing(): Float = binding.profileCard.height.toFloat()

fun ChannelFragment.applyToastOffset(offset: Int) = setHeaderTopMargin(offset)
