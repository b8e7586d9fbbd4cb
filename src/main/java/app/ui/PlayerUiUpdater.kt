/*
 * Refreshes the player overlay with the current and total time. It then shows the full-screen
 * anchor, schedules a dropdown update on it and wires two click listeners. It does nothing if the
 * fragment isn't active or has no overlay view, and the !! lookups throw if an expected view is
 * missing.
 */
package app.ui

import android.view.View
import android.widget.TextView
import app.media3.MediaUtils
import text.Strings
import smart.tv.remote.control.roku.R
import java.util.Locale

class PlayerUiUpdater(
    private val fragment: PlayerFragment,
    private val currentTime: Long,
    private val totalTime: Long
) : Runnable {
    override fun run() {
        with(fragment) {
            if (!isActive()) return
            val view = overlayView ?: return
            view.findViewById<TextView>(R.id.tv_current_time)!!.text =
                MediaUtils.formatDuration(currentTime)
            // The total is put through a format string under a fixed English locale, so the output
            // does not follow the device locale.
            view.findViewById<TextView>(R.id.tv_total_time)!!.text = String.format(
                Locale.ENGLISH,
                Strings.text("", ""),
                MediaUtils.formatDuration(totalTime)
            )

            val anchor = view.findViewById<View>(R.id.fullScreenPlayer)
            // The anchor is stored on the fragment even when it is null.
            anchorView = anchor
            anchor?.let {
                it.visibility = View.VISIBLE
                // A negative currentIndex uses currentItems[1] on the next frame; otherwise
                // currentItems[0] is used after 500 ms. currentItems must be non-null with enough
                // entries when the posted code runs, or it throws.
                if (currentIndex < 0) it.post {
                    updateDropDown(
                        anchorView = it,
                        dropDownAdapter = currentItems!![1]
                    )
                } else it.postDelayed(
                    { updateDropDown(anchor, dropDownAdapter = currentItems!![0]) },
                    500
                )
            }
            // The click listener carries currentTime as its item id.
            view.findViewById<View>(R.id.backWaterProcessAd)!!.setOnClickListener(
                ItemClickListener(
                    host = this, itemId = currentTime
                )
            )
            view.findViewById<View>(R.id.speedThreadPostLabel)!!.setOnClickListener(
                MuteClickListener(this, 1)
            )
        }
    }

}
