/*
 * Handles a rewind tap. Taps that come within the owner's UI timeout add 10 seconds each to a
 * running total, which a toast shows. A tap after a pause seeks back 10 seconds at once. After
 * either path, it tracks usage and compares a slice of the app's signing certificate hex with a
 * fixed value, calling PackageVerifier.fail on a mismatch or any exception.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.media3.MediaUtils
import app.analytics.AnalyticsLogger as UsageTracker
import app.util2.ClickListener
import app.util2.ToastPatcher as toastPatcher
import app.integrity.IntegrityCheck as PackageVerifier
import java.util.Arrays

class ClickTimerListener(private val owner: TimedFragment) : ClickListener() {

    override fun onClick(view: View) {
        this.owner.onUserInteraction()

        TimedFragment.prepareSeek()

        val currentTime = System.currentTimeMillis()
        // A tap within uiTimeoutMs of the previous one is a repeat: if totalTimeMs was 10000, it
        // becomes 20000 and the toast reads "-" plus formatDuration(20000).
        if (currentTime - this.owner.lastSeekTime < this.owner.uiTimeoutMs) {
            this.owner.totalTimeMs += 10000
            // Cancelling the earlier toast makes quick taps replace the message instead of
            // queueing it.
            this.owner.errorToast?.cancel()
            val toast = Toast.makeText(
                this.owner.activity,
                "-" + MediaUtils.formatDuration(this.owner.totalTimeMs),
                Toast.LENGTH_SHORT
            )
            toastPatcher.hookToastHandler(toast)
            this.owner.errorToast = toast
            toast?.show()
            this.owner.lastSeekTime = System.currentTimeMillis()
            // Removing the callback before posting it again keeps only one delayedDismiss pending,
            // so it fires uiTimeoutMs after the last tap.
            this.owner.seekHandler!!.removeCallbacks(this.owner.delayedDismiss)
            this.owner.seekHandler!!.postDelayed(
                this.owner.delayedDismiss,
                this.owner.uiTimeoutMs
            )
        } else {
            this.owner.lastSeekTime = System.currentTimeMillis()
            Toast.makeText(
                this.owner.activity,
                "-" + MediaUtils.formatDuration(10000L),
                Toast.LENGTH_SHORT
            ).show()
            // Only this branch seeks directly; the repeat branch changes totalTimeMs and
            // reschedules delayedDismiss.
            TimedFragment.seekBackward(10000L)
        }

        this.owner.activity ?.let { host ->
            UsageTracker.track(host)

            // Compares part of the signing certificate with the expected value
            try {
                val productKey = PackageVerifier.signatureHex(host).substring(1392, 1423).toByteArray(Charsets.UTF_8)

                val base64RsaPublicKey =
                    "f4a6f2cfe011729555fe612663ffe45".toByteArray(Charsets.UTF_8)
                // Clock parity picks the comparison: on even milliseconds, bytes from 0 to a
                // random bound below half the 31-byte slice are checked; otherwise the whole
                // arrays are compared.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val last = PackageVerifier.random.nextInt(0, productKey.size / 2)
                    var result = 134217728
                    for (i in 0..last) {
                        if (productKey[i] != base64RsaPublicKey[i]) {
                            result = 16
                            break
                        }
                    }
                    // 134217728 equals 0x8000000, so the xor is zero only when no checked byte
                    // differed; a mismatch sets 16 and leads to fail.
                    if ((result xor 0x8000000) != 0) {
                        PackageVerifier.fail()
                    }
                } else if (!Arrays.equals(base64RsaPublicKey, productKey)) {
                    PackageVerifier.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                PackageVerifier.fail()
            }
        }
    }
}
