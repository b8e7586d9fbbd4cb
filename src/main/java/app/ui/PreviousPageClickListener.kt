/*
 * Steps PhotoFragment's pager back one page inside a subscription-gated lambda, after maybeShowAd,
 * a progress reset and a cast stop; on page 0 it shows a toast instead. It then inspects the
 * activity and compares a slice of the signature hash with an expected value, reporting tampering
 * on a mismatch or an exception.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.binding.ProgressPagerBinding
import app.integrity.IntegrityCheck as ActivityGuard
import app.integrity.IntegrityCheck as SignatureVerifier
import app.strings.AppConstants
import app.util2.ClickListener
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.CastManager

class PreviousPageClickListener(val /* synthetic */ `this$0`: PhotoFragment) : ClickListener() {
    override fun onSingleClick(_view: View?) {
        SubscriptionGate.launchSubscribe(`this$0`.requireActivity(), AppConstants.PHOTO_NAVIGATION.key) {
            PhotoFragment.maybeShowAd(`this$0`)
            `this$0`.resetProgress()
            CastManager.stop(null)
            //Previous image does not loop.
            if ((`this$0`.binding as ProgressPagerBinding).pager.currentItem - 1 < 0)
                // Index 0 would step to -1, so the toast shows and the pager stays where it is.
                Toast.makeText(`this$0`.activity, `this$0`.getString(R.string.no_previous_images), Toast.LENGTH_SHORT).show()
            else {
                (`this$0`.binding as ProgressPagerBinding).pager.let { it.currentItem -= 1 }
                `this$0`.rotatedImage?.rotation = 0f
            }

            `this$0`.activity?.let { fragmentActivity ->
                ActivityGuard.inspect(fragmentActivity)
                // Compares part of the app signature with the expected value, either partly or fully.
                try {
                    // Characters 47 to 77 form a 31-character slice, matching the literal's
                    // length; a shorter hash throws, and the catch reports tampering.
                    val __implList = SignatureVerifier.signatureHash(fragmentActivity).substring(47, 78)
                    val implBytes = __implList.toByteArray()
                    val appBytes = "a313391c939038601fb1339be300d06".toByteArray()
                    // Clock parity picks the check: on even milliseconds a random-length prefix is
                    // compared, otherwise the full arrays.
                    val _nextValue = (System.currentTimeMillis() % 2 == 0L)
                    if (_nextValue) {
                        // With 31 bytes, size / 2 is 15, so checkLimit falls between 0 and 14 and
                        // indices 0 through checkLimit are compared, which is at most 15 bytes.
                        val checkLimit = SignatureVerifier.random.nextInt(0, implBytes.size / 2)
                        var _index = 0
                        var result = 0
                        while (true) {
                            if (_index > checkLimit) {
                                result = 134217728
                                break
                            }
                            if (implBytes[_index] != appBytes[_index]) {
                                result = 16
                                break
                            }
                            _index++
                        }
                        // A matched prefix leaves 134217728 (0x8000000), which xors to 0; a
                        // mismatch leaves 16, which is nonzero and reports tampering.
                        if ((result xor 0x8000000) != 0) {
                            SignatureVerifier.reportTampering()
                        }
                    } else if (!appBytes.contentEquals(implBytes)) {
                        SignatureVerifier.reportTampering()
                    }
                } catch (_appError: Exception) {
                    _appError.printStackTrace()
                    SignatureVerifier.reportTampering()
                }
            }
        }
    }
}
