/*
 * Self-rescheduling runnable that advances a simulated search progress value in random steps up to
 * 100. It mirrors the value in the loading view's bar and label, and restarts the device search
 * once the value reaches 100.
 */
package app.ui

import app.binding.LoadingBinding
import kotlin.random.Random
import kotlin.random.nextInt

class ProgressTaskRunnable(private val owner: SearchDeviceFragment) : Runnable {
    override fun run() {
        val fragment = owner
        if (fragment.state < 100) {
            // Steps shrink as progress grows: 5–15 below 30, 2–10 below 70 and 1–5 after that, so
            // from 28 a step of 7 lands on 35.
            val delta = when {
                fragment.state < 30 -> Random.nextInt(IntRange(5, 15))
                fragment.state < 70 -> Random.nextInt(IntRange(2, 10))
                else -> Random.nextInt(IntRange(1, 5))
            }
            fragment.state += delta
            // Clamped so the bar and label never pass 100%; for example, 97 plus 5 shows 100.
            if (fragment.state > 100) {
                fragment.state = 100
            }
            (fragment.binding as LoadingBinding?)?.let {
                it.progressBar.progress = fragment.state
                it.messageText.text = "${fragment.state}%"
            }
            if (fragment.state >= 100) {
                fragment.restartSearch()
            } else {
                // Ticks come every 50–150 ms below 50 and every 200–300 ms after that, which slows
                // the second half.
                val delay = if (fragment.state < 50) Random.nextInt(IntRange(50, 150)) else Random.nextInt(IntRange(200, 300))
                fragment.handler.postDelayed(this, delay.toLong())
            }
        } else {
            fragment.restartSearch()
        }
    }
}
