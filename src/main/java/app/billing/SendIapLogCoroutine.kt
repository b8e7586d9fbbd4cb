package app.billing

import androidx.fragment.app.FragmentActivity as FG_2
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import text.Strings as StringDecoder

/** Maps the purchase [type] to its log label, then sends the IAP server log. */
suspend fun sendIapLogCoroutine(type: String, self: FG_2, purchases: List<Purchase>) {
    val p = when (type) {
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        StringDecoder.decode("", "") -> StringDecoder.decode("", "")
        else -> StringDecoder.decode("", "")
    }
    withContext(Dispatchers.IO) {
        sendIapEvent(self, p, type, purchases)
    }
}
