/*
 * Runnable whose mode selects one of three panel jobs. Mode 0 calls host.hit(), and mode 1 starts
 * an endless sliding animation on the divider. Any other mode reloads host.knownDevices from the
 * database and builds a text line for each device.
 */
package app.ui

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.binding.MainScreenBinding
import app.language.MultiLanguageUtil as AudioLayoutHelper
import text.Strings
import text.FieldAppender as TextBuilder
import smart.tv.remote.control.roku.db.AppDatabase

class PanelUpdateTask(private val host: PanelFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                host.hit()
            }

            1 -> {
                val activity = host.activity
                if (activity != null) {
                    val binding = host.binding as MainScreenBinding
                    val rtl = AudioLayoutHelper.isRtlLanguage(activity)
                    // Direction flips for right-to-left languages. Example: with divider width 100
                    // and footer width 300, left-to-right slides from -100 to 300 and
                    // right-to-left slides from 100 to -300. Each pass takes one second and
                    // repeats forever.
                    val startX = if (rtl) binding.divider.width else -binding.divider.width
                    val endX = if (rtl) -binding.footer.width else binding.footer.width
                    val animation = TranslateAnimation(startX.toFloat(), endX.toFloat(), 0f, 0f).apply {
                        duration = 1000L
                        repeatCount = Animation.INFINITE
                        interpolator = AccelerateDecelerateInterpolator()
                    }
                    binding.divider.visibility = View.VISIBLE
                    binding.divider.startAnimation(animation)
                }
            }

            else -> {
                val activity = host.activity
                // This is null when the fragment is detached or the DAO returns null. In that case
                // knownDevices keeps its old contents and the loop below runs over them.
                val list = activity?.let { AppDatabase.getInstance(it).getDao() }?.getAll()
                val devices = host.knownDevices

                list?.let {
                    // Clearing and refilling updates the list in place, so any other holder of the
                    // same list object sees the new rows.
                    devices.clear()
                    devices.addAll(it)
                }

                val size = devices.size
                for (i in 0 until size) {
                    val device = devices[i]
                    val message = TextBuilder.of("", "").append(Strings.decode("", ""))
                        .append(device).toString()
                    Strings.decode("", "")
                }
            }
        }
    }
}
