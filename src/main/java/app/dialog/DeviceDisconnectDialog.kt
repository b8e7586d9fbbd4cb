/*
 * Confirmation dialog for ending the current cast connection. createBinding inflates the
 * DetailCardBinding that bindViews casts back and fills with the prompt and the connected device's
 * name. bindViews also picks the visible container from the app language and wires two click
 * targets. The confirm target stops playback and disconnects through the shared CastManager; the
 * other only dismisses.
 */
package app.dialog

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.DetailCardBinding
import app.connect.ConnectManager
import app.language.MultiLanguageUtil
import app.remote.base.BaseRemoteDialog
import app.util2.ClickListener
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.CastManager
import java.util.Locale

class DeviceDisconnectDialog(val activity: Activity) : BaseRemoteDialog<ViewBinding>(activity) {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    override fun createBinding(): ViewBinding {
        val viewBinding = DetailCardBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun bindViews() {
        // The app's chosen language code is lowercased with Locale.ENGLISH, so the comparison
        // below does not depend on the device locale.
        val currentLanguage =
            MultiLanguageUtil.getCurrentLanguage(context).locale.language.lowercase(Locale.ENGLISH)

        val viewBinding = binding as DetailCardBinding

        viewBinding.amountText.text =
            hostContext.getString(R.string.disconnect_from).replace(DT.Ui_2.t6g("", ""), "")

        viewBinding.statusText.text =
            hostContext.getString(R.string.disconnect_from).replace(DT.Ui_2.t6g("", ""), "")

        val manager = CastManager

        manager.device?.apply {
            // The name fields are filled only when a device exists and is connected; otherwise
            // they keep the layout's text.
            if (isConnected) {
                viewBinding.dateText.text = friendlyName
                viewBinding.timeText.text = friendlyName
            }
        }

        // Only the listed language codes swap to the right-hand container; for any other language
        // the layout's visibility stays as it is.
        when (currentLanguage) {
            DT.Ui_2.t6g("", ""), DT.Ui_2.t6g("", ""), DT.Ui_2.t6g("", "") -> {
                viewBinding.leftContainer.visibility = View.INVISIBLE
                viewBinding.rightContainer.visibility = View.VISIBLE
            }
        }
        viewBinding.descriptionText.setOnClickListener(object : ClickListener() {
            override fun handleClick(view: View) {
                ConnectManager.getInstance().postToUi(activity)

                // With media control, the playback state is enabled first; a cast session then
                // stops and disconnects at once, while other sessions wait for the stop command's
                // response. Without media control, stop, notify and disconnect all run
                // immediately.
                if (manager.hasMediaControl()) {
                    manager.playbackState.enabled = true
                    if (manager.isCastSession) {
                        manager.stop(null)
                        manager.disconnect()
                        manager.notifyTicks()
                    } else {
                        manager.stop(DisconnectResponseListener())
                    }
                } else {
                    manager.stop(null)
                    manager.notifyTicks()
                    manager.disconnect()
                }

                dismiss()
            }
        })

        viewBinding.titleText.setOnClickListener(object : ClickListener() {
            override fun handleClick(view: View) {
                dismiss()
            }
        })

    }

    /**
     * Runs the same disconnect and notify on success and on error, so a failed stop still ends the
     * connection.
     */
    class DisconnectResponseListener : ResponseListener<Any> {
        override fun onSuccess(obj: Any?) {
            CastManager.disconnect()
            CastManager.notifyTicks()
        }

        override fun onError(error: ServiceCommandError) {
            CastManager.disconnect()
            CastManager.notifyTicks()
        }
    }
}
