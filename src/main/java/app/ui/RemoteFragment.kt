package app.ui

import android.view.View
import smart.tv.remote.control.roku.widget.ChannelView
import smart.tv.remote.control.roku.widget.MenuView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.connect.ConnectManager
import app.connect.DeviceSession
import app.mvi.FlowObservers
import app.remote.viewmodel.LaunchAppInfoContinuation
import contract.RemoteControlUiEffect
import kotlinx.coroutines.launch

/** Remote page of a Wi-Fi TV: its keys, and showing or hiding its controls. */
open class RemoteFragment : RemoteFragment2() {

    @JvmField
    var controlsVisible: Boolean = true

    open fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** The session whose apps the shortcut keys were loaded from (null: none). */
    private var appsSession: DeviceSession? = null

    override fun onViewReady() {
        // effects sent while nothing collects are lost: observe before the first load
        val observer = UiStateObserver(this)
        FlowObservers.observe(viewModel.effects, viewLifecycleOwner) { observer(it as RemoteControlUiEffect) }
        appsSession = null
        super.onViewReady()
        val b = binding
        b.constraint6.setOnClickListener(ClickActionListener(this, 0))
        b.constraint7.setOnClickListener(ClickActionListener(this, 1))
        b.constraint8.setOnClickListener(ClickActionListener(this, 3))
        b.constraint9.setOnClickListener(ButtonClickListener(this, 0))
        b.constraint10.setOnClickListener(ButtonClickListener(this, 2))
        b.constraint11.setOnClickListener(ButtonClickListener(this, 3))
        b.constraint12.setOnClickListener(ClickActionListener(this, 2))
        b.constraint13.setOnClickListener(FragmentClickListener(this, 3))
        b.constraint14.setOnClickListener(FragmentClickListener(this, 4))
        b.constraint16.setOnClickListener(FragmentClickListener(this, 0))
        b.constraint17.setOnClickListener(FragmentClickListener(this, 1))
        val pad = b.include.keyB as MenuView
        pad.setPadListener(PadKeys(this, pad))
        (b.include.keyA as ChannelView).setChannelClickListener(RockerKeys(this, b.include.keyA, 0, 1))
        (b.include.keyC as ChannelView).setChannelClickListener(RockerKeys(this, b.include.keyC, 3, 2))
        b.include.touchKey.setOnKeyClickListener(app.dispatch.ListenerAdapter(this, 17))
        b.touchpad.setTouchPadListener(TouchPadCallbacks(this))
        b.remote.setListener(TouchpadModeListener(this))
        b.image1.setOnClickListener { RemoteLambda(this)(it) }
        b.marquee.setOnClickListener { ShowPageAction(this)(it) }
    }

    /** When the page learns its TV connected (or went) it loads (or drops) the TV's shortcut apps. */
    override fun refreshConnection() {
        super.refreshConnection()
        val session = ConnectManager.getInstance().session?.takeIf { started }
        if (session === appsSession) return
        appsSession = session
        viewModel.viewModelScope.launch { LaunchAppInfoContinuation(viewModel, session != null).run() }
    }

    class PadKeys(private val owner: RemoteFragment, private val pad: View) : MenuView.PadListener {
        override fun onUpClick() = MenuClickListener(owner, 0).onClick(pad)
        override fun onRightClick() = MenuClickListener(owner, 1).onClick(pad)
        override fun onDownClick() = MenuClickListener(owner, 2).onClick(pad)
        override fun onLeftClick() = MenuClickListener(owner, 3).onClick(pad)
        override fun onCenterClick() = MenuClickListener(owner, 4).onClick(pad)
    }

    class RockerKeys(private val owner: RemoteFragment, private val rocker: View, private val top: Int, private val bottom: Int) :
        ChannelView.ChannelClickListener {
        override fun onTopClick() = ChannelClickListener(owner, top).onClick(rocker)
        override fun onBottomClick() = ChannelClickListener(owner, bottom).onClick(rocker)
    }

    // Each key goes through [connectAndRefresh]: to the TV, or with none connected the prompt and the device search.

    open fun loadChannel(key: String) = connectAndRefresh(key)

    open fun sendText(text: String) = connectAndRefresh(text)

    open fun navigate(key: String) = connectAndRefresh(key)


    open fun submitText(text: String) = connectAndRefresh(text)

    open fun logDeviceName(name: String) = setLastDeviceName(name)

    /** A locked key for a user without the subscription. */
    open fun updatePlaybackSimple(command: String) {
        showPermissionDialog()
        setLastDeviceName(command)
    }

    /** A locked key once unlocked. */
    open fun handleMediaConnect(command: String, showTab: Boolean) {
        startConnection(command, showTab, true)
    }

    open fun handleAction(page: Int) = connectToDevice(this, page)

    /** The TV input (e.g. an HDMI port) the user picked last, sent by [Callback] once the feature is unlocked. */
    @JvmField
    var inputType: String? = null

    open fun processInput(inputType: String) {
        this.inputType = inputType
        context?.let { app.analytics.AnalyticsLogger.log(it) }
    }

    class Callback(private val owner: RemoteFragment) : () -> Unit {
        override fun invoke() {
            owner.inputType?.let { owner.submitText(it) }
        }
    }

    companion object {
        @JvmStatic
        fun openPage(fragment: RemoteFragment, page: Int) = fragment.handleAction(page)
    }
}
