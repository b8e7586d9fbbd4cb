package app.tasks

import app.device.media.DeviceMediaBrowser
import app.device.media.SonyApi
import app.device2.DeviceCallback
import app.logging.Logger2
import app.util2.FeedbackListener
import text.Strings

/**
 * Finds the web-service address of a [DeviceMediaBrowser] TV: asks the TV's system service for its
 * interface information and hands the base URL to [FeedbackListener.onFeedbackSubmitted], which keeps
 * it and goes on to register. When the TV does not answer, the session's listener is told.
 */
class ConnectTask(
    @JvmField val browser: DeviceMediaBrowser,
    @JvmField val feedback: FeedbackListener,
    @JvmField val listener: DeviceCallback?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        val url = SonyApi.baseUrl(browser.deviceIp)
        try {
            val reply = SonyApi.post(url + SonyApi.SERVICE_SYSTEM, SonyApi.rpc(Strings.decode("", ""), Strings.decode("", ""), 33), null)
            if (reply.code == 200) {
                feedback.onFeedbackSubmitted(url)
                return
            }
            Logger2.log(Strings.decode("", "") + reply.code)
            listener?.onMessage(Strings.decode("", "") + reply.code)
        } catch (e: Exception) {
            Logger2.log(Strings.decode("", "") + e)
            listener?.onMessage(e.message ?: e.toString())
        }
    }
}
