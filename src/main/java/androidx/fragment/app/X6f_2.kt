package androidx.fragment.app

import android.content.Intent
import app.browser.SharedValues
import app.device.DeviceMediaService
import app.device.MediaInfo2
import app.device2.ResultCallback
import app.logging.Logger2
import app.ui.WifiSearchFragment2
import app.util.CommonUtils
import model.Record
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.db.AppDatabase
import text.Strings

/**
 * App work run on a thread or posted, chosen by [kind].
 * - 17: the browser opens the address its intent carries in a new page.
 * - 21: a raw resource's text (null when unreadable) goes to a SharedValues callback.
 * - 25: the connecting progress goes away.
 * - 26: a newly connected TV's record is saved and joins the known devices.
 * - 27: fetches the Roku player's device info into the session's cachedInfo, or null when it does not answer.
 */
class X6f_2(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            17 -> {
                val activity = first as BrowserActivity
                val intent = second as Intent? ?: return
                val url = intent.getStringExtra(Strings.decode("", ""))
                if (url.isNullOrEmpty() || activity.isFinishing || activity.isDestroyed) return
                activity.showSearchResults(url)
            }

            21 -> (first as SharedValues.ValueCallback).onValue(second as String?)

            25 -> (first as WifiSearchFragment2).dismissProgress()

            26 -> {
                val fragment = first as WifiSearchFragment2
                val record = second as Record
                val context = fragment.context ?: return
                AppDatabase.getInstance(context).getDao().insert(record)
                fragment.knownDevices.add(record)
            }

            27 -> {
                val service = first as DeviceMediaService
                @Suppress("UNCHECKED_CAST")
                val callback = second as ResultCallback<MediaInfo2>?
                val info: MediaInfo2? = try {
                    CommonUtils.parseXmlRecord(nfD_2.httpGet(nfD_2.ecpUrl(service, Strings.decode("", ""))))
                } catch (e: Exception) {
                    Logger2.log(Strings.decode("", "") + e)
                    null
                }
                if (info != null) {
                    service.cachedInfo = info
                }
                callback?.onResult(info)
            }

            else -> throw IllegalArgumentException("X6f_2 kind $kind")
        }
    }
}
