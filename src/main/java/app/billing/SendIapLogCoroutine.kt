/*
 * Maps a purchase type string to a label and sends an IAP event off the main thread. The class
 * wraps the same call as a suspend block taking a CoroutineScope.
 */
package app.billing

import androidx.fragment.app.FragmentActivity as FG_2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import text.Strings as StringDecoder
import kotlinx.coroutines.CoroutineScope

/** Maps the purchase [type] to its log label, then sends the IAP server log. */
suspend fun sendIapLogCoroutine(type: String, self: FG_2, purchases: List<Purchase>) {
    // Branches are checked top to bottom and the first decoded value equal to type picks the
    // label. If none match, the else label is used.
    val p = when (type) {
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        else -> StringDecoder.decode("", "")
    }
    // The caller suspends until sendIapEvent finishes on the IO dispatcher.
    withContext(Dispatchers.IO) {
        sendIapEvent(1, self, p, type, purchases)
    }
}

// The block IapServerLog.launchLogging launches.
class SendIapLogCoroutine(
    private val type: String,
    private val self: FG_2,
    private val purchases: List<Purchase>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * A null purchases list is passed on as an empty list.
     */
    override suspend fun invoke(scope: CoroutineScope) = sendIapLogCoroutine(type, self, purchases.orEmpty())
}
