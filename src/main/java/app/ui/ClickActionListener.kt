/*
 * Turns a click into one RemoteFragment call chosen by a fixed action code.
 */
package app.ui

import android.view.View
import app.strings.AppConstants
import text.Strings as StringDecoder
import app.util2.SubscriptionGate

class ClickActionListener(
    val /* synthetic */ `this$0`: RemoteFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(_view: View?) {
        // Codes 0, 3 and any other value submit text, 1 navigates, and 2 goes through the
        // subscription gate.
        when (action) {
            0 -> { `this$0`.submitText(StringDecoder.decode("", "")) }
            1 -> { `this$0`.navigate(StringDecoder.decode("", "")) }
            2 -> {
                val command = StringDecoder.decode("", "")
                // The gate gets both lambdas and the media-control key; both send the same decoded
                // command, one as a simple playback update and one as a media connect with the
                // flag set.
                SubscriptionGate.runIfSubscribed(`this$0`.requireActivity(), AppConstants.MEDIA_CONTROL.key,
                    {
                        `this$0`.updatePlaybackSimple(command) },
                    {
                        `this$0`.handleMediaConnect(command, true) }
                )
            }
            3 -> { `this$0`.submitText(StringDecoder.decode("", "")) }
            else -> { `this$0`.submitText(StringDecoder.decode("", "")) }
        }
    }
}
