package androidx.fragment.app

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.browser.DialogState
import app.browser.MediaEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.launch
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.activity.WebHistoryActivity
import text.Strings

/**
 * App listeners chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 8: the path-provider channel getExternalStoragePath, answered by a [paths.PathService].
 * - 9: BrowserActivity's keyboard watcher: when the soft keyboard closes, the address field gives up its focus.
 * - 10: a page of WebHistoryActivity's list was tapped: the browser opens it and the history closes.
 * - 16: the connected TV's app list came back: the remote's shortcut apps are picked from it.
 */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : OnItemClickListener, DialogState.ResultCallback,
    app.device2.ResultCallback<List<app.connect.DeviceInfo>>, app.network.RequestBuilder.RequestListener {

    override fun handle(message: Any?, callback: app.network.Callback) {
        when (kind) {
            8 -> {
                val api = target as paths.PathService
                paths.PathService.answer(callback) { api.getExternalStoragePath() }
            }
        }
    }

    override fun onResult(allowed: Boolean) {
        when (kind) {
            9 -> {
                if (!allowed) (target as BrowserActivity).urlInput?.clearFocus()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val activity = target as WebHistoryActivity
                val entry = adapter.getItem(position) as MediaEntry? ?: return
                if (entry.url.isNullOrEmpty()) return
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra(Strings.decode("", ""), entry.url)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }

    override fun onResult(result: List<app.connect.DeviceInfo>?) {
        when (kind) {
            16 -> {
                val viewModel = target as app.remote.viewmodel.RemoteControlViewModel
                viewModel.viewModelScope.launch {
                    app.remote.viewmodel.SetAppInfoListContinuation(result, viewModel).run()
                }
            }
        }
    }

    fun iE_(result: List<app.connect.DeviceInfo>?) = onResult(result)
}
