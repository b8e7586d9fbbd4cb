/*
 * Sends one purchase event to the server. It builds the JSON payload, encodes it with ServerUtils,
 * URL-encodes the result and wraps it in a header. It then composes the message and sends it.
 * Every failure is caught here, so callers never see an exception.
 */
package app.billing

import android.content.Context
import app.server.ServerUtils
import text.Strings
import com.android.billingclient.api.Purchase
import java.net.URLEncoder

internal suspend fun sendIapEvent(
    code: Int,
    context: Context,
    source: String,
    productId: String,
    purchases: List<Purchase>
) {
    try {
        val json = IapServerLog.buildPurchaseJson(
            context,
            source,
            productId,
            purchases
        )
        // An empty payload, such as one from a null purchase list, or one equal to the decoded
        // value skips sending entirely.
        if (json.isNotEmpty() && json != Strings.decode("", "")) {
            val enc = URLEncoder.encode(
                ServerUtils.encode(context, json),
                Strings.decode("", ""))
            val header = IapServerLog.buildHeader(context, code, enc)
            val message = Strings.compose(context, Strings.decode("", ""), header)!!
            val sig = ServerUtils.send(context, message)
            Strings.decode("", "")
            // Every code except 1 logs each stage: the payload, the encoded form, the header, the
            // message and the server result.
            if (code != 1) {
                IapServerLog.logMessage(Strings.decode("", "") + json)
                IapServerLog.logMessage(Strings.decode("", "") + enc)
                IapServerLog.logMessage(Strings.decode("", "") + header)
                IapServerLog.logMessage(Strings.decode("", "") + message)
                IapServerLog.logMessage(Strings.decode("", "") + sig)
            }
        }
    } catch (eee: Throwable) {
        // This also catches the NullPointerException that the !! raises when compose returns null.
        IapServerLog.logMessage(Strings.decode("", "") + eee.message)
    }
}
