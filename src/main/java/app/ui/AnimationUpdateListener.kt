/*
 * Handles animation frames for a fragment in one of two ways, chosen by the type passed in. Type 0
 * fades and shifts a channel screen's header as a float value animates. Any other type rewrites a
 * panel screen's footer text from the frame value. The target is cast to the fragment class that
 * matches the type, so a mismatched pair fails with a cast error.
 */
package app.ui

import android.animation.ValueAnimator
import app.remote.base.BaseFragment
import app.binding.FormBinding as ChannelBinding
import app.binding.MainScreenBinding
import text.Strings

class AnimationUpdateListener(private val target: BaseFragment<*>, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(to: ValueAnimator) {
        when (type) {
            0 -> {
                val channel = target as ChannelFragment
                try {
                    val v = to.animatedValue as Float
                    val col = channel.columnSpacing.toFloat()
                    (channel.binding as ChannelBinding).headerBar.alpha = v / col
                    channel.setHeaderTopMargin(v.toInt())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                val panel = target as PanelFragment
                if (panel.isScreenActive()) {
                    val v = to.animatedValue
                    val b = panel.binding as MainScreenBinding
                    // The frame value is compared with Int literals, so it only matches when the
                    // animator produces Integers; a Float value always falls through to the last
                    // branch.
                    if (v == 0) {
                        b.footerText.text = "${panel.getString(2131821334)}"
                    } else if (v == 1) {
                        b.footerText.text = "${panel.getString(2131821334)}" + "."
                    } else if (v == 2) {
                        b.footerText.text = "${panel.getString(2131821334)}" + Strings.decode("", "")
                    } else {
                        b.footerText.text = "${panel.getString(2131821334)}" + Strings.decode("", "")
                    }
                }
            }
        }
    }
}
