package smart.tv.remote.control.roku.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.MarqueeItemBinding
import smart.tv.remote.control.roku.widget.MarqueeTextView

// The views of ControlActivity's binding: back and connect icons, banner container, status bar spacer, title.

val MarqueeItemBinding.backButton: ImageView get() = icon

val MarqueeItemBinding.connectButton: ImageView get() = arrow

val MarqueeItemBinding.adContainer: LinearLayout get() = container

val MarqueeItemBinding.statusBarSpace: View get() = divider

val MarqueeItemBinding.titleView: MarqueeTextView get() = marqueeText
