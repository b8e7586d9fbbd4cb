/*
 * Dialog button listener that opens the IPTV channel with the title and URL captured at
 * construction, whichever button was pressed.
 */
package app.ui2

import android.content.DialogInterface
import smart.tv.remote.control.roku.activity.IPTVWebActivity

internal class IptvUrlDialogClickListener(
    private val activity: IPTVWebActivity,
    private val title: String,
    private val url: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.openChannel(title, url)
    }
}
