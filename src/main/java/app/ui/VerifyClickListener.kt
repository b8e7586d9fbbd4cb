/*
 * Records a user interaction and runs the owner's action, then checks two 31-character slices of
 * the app's signing certificate hex against fixed values. Any mismatch or exception calls fail.
 * Each check uses clock parity to choose between a partial prefix comparison and a full array
 * comparison.
 */
package app.ui

import android.view.View
import app.integrity.IntegrityCheck as CertificateCheck
import app.integrity.IntegrityCheck as SignatureGuard
import app.util2.ClickListener
import java.util.Arrays

class VerifyClickListener(private val owner: TimedFragment) : ClickListener() {
    override fun onClick(view: View) {
        this.owner.onUserInteraction()
        this.owner.performAction()
        // Without an attached activity, the certificate checks are skipped, though the action has
        // already run.
        val host = this.owner.activity ?: return
        // Compares part of the signing certificate with the expected value
        try {
            // substring(1565, 1596) yields 31 characters; a shorter signature string throws and
            // falls into the catch, which also calls fail.
            val productKey = CertificateCheck.signatureHex(host).substring(1565, 1596).toByteArray(Charsets.UTF_8)
            val base64RsaPublicKey = "55c0d0b8fe13d38fbf1d6f3584f6018".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt(0, 15) on the 31-byte slice sets last between 0 and 14, so the loop
                // checks only a prefix of 1 to 15 bytes.
                val last = CertificateCheck.random.nextInt(0, productKey.size / 2)
                var result = 134217728
                for (i in 0..last) {
                    if (productKey[i] != base64RsaPublicKey[i]) {
                        result = 16
                        break
                    }
                }
                // 134217728 is 0x8000000, so the xor is zero only when no checked byte differed.
                if ((result xor 0x8000000) != 0) {
                    CertificateCheck.fail()
                }
            } else if (!Arrays.equals(base64RsaPublicKey, productKey)) {
                CertificateCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateCheck.fail()
        }
        try {
            // The second check repeats the same pattern on characters 59 to 89 against a different
            // expected value.
            val visionEnabled = SignatureGuard.signatureHex(host).substring(59, 90).toByteArray(Charsets.UTF_8)
            val packageName = "38601fb1339be300d06092a864886f7".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val last = SignatureGuard.random.nextInt(0, visionEnabled.size / 2)
                var result = 134217728
                for (i in 0..last) {
                    if (visionEnabled[i] != packageName[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
                // Returning here ends the click, so the full comparison below runs only on odd
                // milliseconds.
                return
            }
            if (!Arrays.equals(packageName, visionEnabled)) {
                SignatureGuard.fail()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
            SignatureGuard.fail()
        }
    }
}
