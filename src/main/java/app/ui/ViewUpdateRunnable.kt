/*
 * Runs one of five UI updates chosen by kind, casting target to the type that update needs, so
 * kind and target must agree or the cast throws. Kinds 0 to 2 update channel, casts and wifi
 * search fragments. Kind 3 shrinks a rate dialog's title font until it fits. Any other kind
 * reports success with null to a discovery callback.
 */
package app.ui

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import app.cast.DiscoveryCallback
import app.dialog3.RateDialog
import util.Dimens

class ViewUpdateRunnable(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as ChannelFragment
                val binding = fragment.binding
                binding.cardItem.getRoot().setVisibility(View.GONE)
                val binding2 = fragment.binding
                binding2.itemsList.setVisibility(View.VISIBLE)
                fragment.refreshChannels()
            }
            1 -> {
                val fragment = target as CastsFragment
                fragment.updateEmptyState()
                fragment.dismissProgressDelayed()
            }
            2 -> {
                val fragment = target as WifiSearchFragment2
                fragment.permissionDialog?.dismiss()
                fragment.wifiStateHelper?.dismiss()
                fragment.loadingDialog?.dismiss()
            }
            3 -> {
                val manager = target as RateDialog
                val textView = manager.titleText
                // fontSize starts at the view's current size in pixels and only decreases. Because
                // each loop tests before stepping, it can end up to one step below the minimum.
                var fontSize = textView.getTextSize()
                val resources = textView.getResources()
                val minFontSize = resources.getDimension(2131166441)
                var maxWidth = textView.getMaxWidth()
                val paint = textView.getPaint()
                val text = textView.getText().toString()
                var maxLines = textView.getMaxLines()
                paint.setAntiAlias(true)
                paint.setTextSize(fontSize)
                // Shrink the text until it fits into the allowed number of lines.
                var layout = StaticLayout(
                    text, paint, maxWidth,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false
                )
                while (layout.getLineCount() > maxLines && fontSize > minFontSize) {
                    val step = 1
                    // Each pass lowers the size by one unit converted to pixels and rebuilds the
                    // layout. For example, a title that wraps to three lines with maxLines 2 keeps
                    // shrinking until it wraps to two lines or reaches the minimum.
                    fontSize -= Dimens.toPx(step)
                    paint.setTextSize(fontSize)
                    layout = StaticLayout(
                        text, paint, maxWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false
                    )
                }
                // Also make sure the longest single word fits into one line.
                if (text.contains(" ", false)) {
                    var longestWord = ""
                    // On ties, the first longest word is kept.
                    for (word in text.split(" ")) {
                        if (word.length > longestWord.length) {
                            longestWord = word
                        }
                    }
                    // Only the paint is resized here, since measureText needs no layout.
                    while (paint.measureText(longestWord) > maxWidth && fontSize > minFontSize) {
                        val step2 = 1
                        fontSize -= Dimens.toPx(step2)
                        paint.setTextSize(fontSize)
                    }
                }
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel sizes used above.
                textView.setTextSize(0, fontSize)
            }
            else -> {
                val callback = target as DiscoveryCallback
                callback.onSuccess(null)
            }
        }
    }
}
