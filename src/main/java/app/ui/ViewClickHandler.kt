/*
 * On click, runs behind the subscription gate. With at least two playlist items, it resets the
 * playback position to 0 and plays the next track. It then checks two slices of the app's signing
 * data against fixed values. SignatureCheck and SignatureGuard are the same IntegrityCheck class
 * under two import names, and each check calls fail on a mismatch or on any exception.
 */
package app.ui

import android.view.View
import app.integrity.IntegrityCheck as SignatureGuard
import app.media3.PlaylistManager
import app.integrity.IntegrityCheck as SignatureCheck
import app.strings.AppConstants
import app.util2.ClickListener
import app.util2.subscriptionGate
import java.util.Arrays

class ViewClickHandler(
    private val host: PlayerFragment
) : ClickListener() {
    override fun onClick(view: View) {
        subscriptionGate(
            activity = host.activity,
            source = AppConstants.main.source
        ) {
            // A copy of the items is counted; fewer than two skips both the playback change and
            // the checks.
            if (ArrayList(PlaylistManager.instance.items).size < 2) return@subscriptionGate
            host.playbackPosition = 0L
            host.playNextTrack()

            // With no activity the checks are skipped, but the track has already advanced.
            val activity = host.activity ?: return@subscriptionGate

            // Compares part of the signing data with the expected value,
            // at times only a random leading part of it
            try {
                val signature = SignatureCheck.getSignature(activity).substring(1952, 1983)
                val actual = signature.toByteArray()
                val expected = "ef6b972edfa5fbaa5025465a012ed8d".toByteArray()
                // Even milliseconds choose the partial check of leading bytes, and odd ones the
                // full comparison.
                if (System.currentTimeMillis() % 2 == 0L) {
                    // substring(1952, 1983) yields 31 characters; if each encodes to one byte,
                    // size / 2 is 15, so last falls in 0..14 and 1 to 15 leading bytes are
                    // compared.
                    val last = SignatureCheck.random.nextInt(0, actual.size / 2)
                    var matches = true
                    for (index in 0..last) {
                        if (actual[index] != expected[index]) {
                            matches = false
                            break
                        }
                    }
                    if (!matches) {
                        SignatureCheck.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    SignatureCheck.fail()
                }
            } catch (e: Exception) {
                // Any exception, for example from a signature shorter than 1983 characters, counts
                // as a failed check.
                e.printStackTrace()
                SignatureCheck.fail()
            }

            try {
                // The same two-way check runs on a second slice, from 1106 to 1137, against its
                // own expected value.
                val signature = SignatureGuard.getSignature(activity).substring(1106, 1137)
                val actual = signature.toByteArray()
                val expected = "5f596ee4bd36049efbde4210b73d912".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val last = SignatureGuard.random.nextInt(0, actual.size / 2)
                    var matches = true
                    for (index in 0..last) {
                        if (actual[index] != expected[index]) {
                            matches = false
                            break
                        }
                    }
                    if (!matches) {
                        SignatureGuard.fail()
                    }
                } else if (!Arrays.equals(expected, actual)) {
                    SignatureGuard.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureGuard.fail()
            }
        }
    }
}
