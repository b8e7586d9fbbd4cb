/*
 * Drives one ConnectableDevice through the base DeviceSession contract. connect makes this object
 * the device's only listener, asks for PIN pairing and replays a pairing key saved in preferences.
 * When the device reports ready, refreshCapabilities caches capability objects in the nullable
 * fields, and the command methods act only through those cached fields, doing nothing or reporting
 * an error while a field is null. Device events go to the DeviceCallback held by the base class's
 * listener. Disconnect, connection failure and reset clear the cache and set device to null; after
 * that connect returns at once and isConnected stays false.
 */
package remote.connect

import text.Strings
import text.FieldAppender as BuilderFinisher
import android.content.Context
import android.text.TextUtils
import app.connect.DeviceSession
import app.device.MediaInfo2
import app.device2.ConnectionListener
import app.device2.DeviceCallback
import app.device2.ResultCallback
import text.FieldAppender as BuilderUtils
import app.logging.Logger2
import prefs.SharedPrefsHelper
import com.connectsdk.core.AppInfo
import com.connectsdk.core.ChannelInfo
import com.connectsdk.core.ProgramList
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.MouseControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.sessions.LaunchSession
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Is both the session handed to callers and the ConnectableDeviceListener registered on the
 * device, so all capability fields are written from the device callbacks and from connect, reset
 * and clearCapabilities.
 */
class ConnectDeviceSession(context: Context, device: ConnectableDevice) : DeviceSession(context, device), ConnectableDeviceListener {
    var textInput: TextInputControl? = null
    var mouseControl: MouseControl? = null
    var externalInput: ExternalInputControl? = null
    /**
     * Set only when refreshCapabilities finds the mute-subscribe capability; clearCapabilities
     * cancels it.
     */
    var muteSubscription: ServiceSubscription<VolumeControl.MuteListener?>? = null
    var tvControl: TVControl? = null
    var launcher: Launcher? = null
    var volumeControl: VolumeControl? = null
    var powerControl: PowerControl? = null
    /**
     * Read from preferences in connect, replaced by stopApp, and written back to preferences in
     * onDeviceReady, so an accepted key is replayed on the next connect.
     */
    var pairingKey: String? = null
    var mediaPlayer: MediaPlayer? = null
    var mediaControl: MediaControl? = null
    var keyControl: KeyControl? = null
    /**
     * Local copy of the mute state, fed by the mute subscription and flipped by the mute toggle in
     * pairDevice; connect and reset set it back to false.
     */
    var muted: Boolean = false
    /**
     * Cache of the launcher's app list. fetchDevices returns it without a new query while it is
     * non-empty, and reset empties it.
     */
    val appList = ArrayList<app.connect.DeviceInfo>()

    /**
     * Alias for the base class's listener, so every device event below goes to whichever callback
     * connect stored last.
     */
    private var mListener: DeviceCallback?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Adapts a Connect SDK ResponseListener to a ConnectionListener. It logs the command name and
     * forwards success as onConnect and failure as onError with the error message.
     */
    class Host(val command: String?, val callback: ConnectionListener?) : ResponseListener<Any?> {
        override fun onSuccess(p0: Any?) {
            Logger2.log(Strings.decode("", "") + command + Strings.decode("", ""))
            callback?.onConnect()
        }

        override fun onError(p0: ServiceCommandError?) {
            Logger2.log(Strings.decode("", "") + command + Strings.decode("", "") + p0?.message)
            callback?.onError(p0?.message)
        }
    }

    /**
     * Forwards the launch outcome only; the LaunchSession passed on success is dropped.
     */
    class LaunchCallback(val callback: ConnectionListener?) : Launcher.AppLaunchListener {
        override fun onSuccess(p0: LaunchSession?) {
            callback?.onConnect()
        }

        override fun onError(p0: ServiceCommandError?) {
            callback?.onError(p0?.message)
        }
    }

    /**
     * Reports only whether the program list request succeeded; the list itself is dropped.
     */
    class ProgramListCallback(val callback: ConnectionListener?) : TVControl.ProgramListListener {
        override fun onSuccess(p0: ProgramList?) {
            callback?.onConnect()
        }

        override fun onError(p0: ServiceCommandError?) {
            callback?.onError(Strings.decode("", "") + p0?.message)
        }
    }

    /**
     * Like ProgramListCallback, but for the channel list; the channels are dropped and only
     * success or failure reaches the caller.
     */
    class ChannelListCallback(val callback: ConnectionListener?) : TVControl.ChannelListListener {
        override fun onSuccess(p0: List<ChannelInfo>?) {
            callback?.onConnect()
        }

        override fun onError(p0: ServiceCommandError?) {
            callback?.onError(Strings.decode("", "") + p0?.message)
        }
    }

    /**
     * Starts pairing and connection. force is only logged, and a null device ends the call before
     * the listener is stored.
     */
    override fun connect(de: DeviceCallback?, force: Boolean) {
        Logger2.log(Strings.decode("", "") + force)
        if (device == null) return
        mListener = de
        // The new callback's onCancel runs first, before any connection work starts.
        de?.onCancel()
        // Removes every listener already on the device, so after addListener this session is the
        // only one receiving its events.
        if (device?.listeners == null || device?.listeners?.size == 0) {
        } else {
            device?.listeners?.clear()
        }

        device?.addListener(this)
        // The pairing type is set before device.connect() so the connection asks for PIN pairing.
        device?.setPairingType(DeviceService.PairingType.PIN_CODE)
        device?.connect()
        // The mute flag and the capability cache are reset only after connect() is issued; the
        // fields fill again only when onDeviceReady calls refreshCapabilities.
        muted = false
        clearCapabilities()
        // The default is empty, so on a first run nothing is sent; a stored non-empty key goes to
        // the device at once, together with the connect request.
        pairingKey = SharedPrefsHelper.getString2(appContext, Strings.decode("", ""), "")
        if (!TextUtils.isEmpty(pairingKey)) {
            Logger2.log(Strings.decode("", ""))
            device?.sendPairingKey(pairingKey)
        }
    }

    /**
     * Builds DeviceInfo entries from the launcher's app list. When not connected, or when the
     * device lacks the needed capability or a launcher, it reports null. A non-empty cache is
     * returned directly; otherwise the result arrives asynchronously from getAppList.
     */
    override fun fetchDevices(callback: ResultCallback<MutableList<app.connect.DeviceInfo>>?) {
        Logger2.log(Strings.decode("", "") + isConnected())
        if (isConnected()) {
            if (appList.size > 0) {
                callback?.onResult(appList)
                Logger2.log(Strings.decode("", ""))
                return
            }
            Logger2.log(Strings.decode("", "") + device?.hasCapability(Strings.decode("", "")))
            if (device != null && device!!.hasCapability(Strings.decode("", ""))) {
                // The launcher is looked up here if refreshCapabilities has not cached it yet.
                if (launcher == null) {
                    launcher = device?.getCapability(Launcher::class.java)
                }
                if (launcher == null) {
                    Logger2.log(Strings.decode("", ""))
                    callback?.onResult(null)
                    return
                }
                launcher!!.getAppList(object : Launcher.AppListListener {
                    override fun onSuccess(response: List<AppInfo>?) {
                        if (response != null) {
                            val resList = response
                            // The cache is replaced only for a non-empty response, so a null or
                            // empty response reports the current list unchanged.
                            if (!resList.isEmpty()) {
                                appList.clear()
                                for (i in resList) {
                                    // Mapping per app: the id goes to id, the name to model, the
                                    // full raw JSON text to version, and one optional JSON field,
                                    // when present, to friendlyName.
                                    val info = app.connect.DeviceInfo()
                                    info.id = i.id
                                    info.model = i.name
                                    val jsonObject: JSONObject = i.rawData
                                    info.version = jsonObject.toString()
                                    if (jsonObject.has(Strings.decode("", ""))) {
                                        info.friendlyName = jsonObject.optString(Strings.decode("", ""))
                                    }
                                    appList.add(info)
                                }
                            }
                        }
                        // The callback gets the appList instance itself, not a copy, so a later
                        // clear or refill here changes what the caller holds.
                        callback?.onResult(appList)
                        Logger2.log(Strings.decode("", "") + appList.size)
                    }

                    override fun onError(error: ServiceCommandError?) {
                        callback?.onResult(null)
                        Logger2.log(Strings.decode("", "") + error?.message)
                    }
                })
                return
            }
            Logger2.log(Strings.decode("", ""))
            callback?.onResult(null)
        } else {
            Logger2.log(Strings.decode("", ""))
            callback?.onResult(null)
        }
    }

    /**
     * Re-reads every capability from the device and overwrites each cached field with whatever
     * getCapability returns. A null device instead empties the cache.
     */
    fun refreshCapabilities() {
        if (device == null) {
            clearCapabilities()
            return
        }

        mediaControl = device?.getCapability(MediaControl::class.java)
        mediaPlayer = device?.getCapability(MediaPlayer::class.java)
        mouseControl = device?.getCapability(MouseControl::class.java)
        tvControl = device?.getCapability(TVControl::class.java)
        volumeControl = device?.getCapability(VolumeControl::class.java)
        powerControl = device?.getCapability(PowerControl::class.java)
        keyControl = device?.getCapability(KeyControl::class.java)
        externalInput = device?.getCapability(ExternalInputControl::class.java)
        textInput = device?.getCapability(TextInputControl::class.java)
        launcher = device?.getCapability(Launcher::class.java)
        Logger2.log(Strings.decode("", "") + launcher)
        // Subscribes to mute changes only when the device reports the matching capability; errors
        // from the subscription are ignored.
        if (device?.hasCapability(Strings.decode("", "")) == true) {
            muteSubscription = volumeControl?.subscribeMute(object : VolumeControl.MuteListener {
                override fun onError(error: ServiceCommandError?) {
                }

                override fun onSuccess(res: Boolean?) {
                    // Each pushed mute state overwrites the local flag that the pairDevice mute
                    // toggle reads.
                    muted = (res as Boolean)
                }
            })
        }
    }

    /**
     * Launches the app whose id the DeviceInfo carries, typically one from fetchDevices. This
     * needs a connection and an already cached launcher, and since no listener is passed the
     * outcome is not reported.
     */
    override fun subscribe(device: app.connect.DeviceInfo?) {
        if (isConnected() && device != null && launcher != null) {
            val builder = StringBuilder()
            builder.append(Strings.decode("", ""))
            // The friendly name is added to the log line through FieldAppender before the id and
            // connection state.
            BuilderUtils.append(builder, device.friendlyName, "", "")
            Logger2.log(builder.append(device.id).append(Strings.decode("", "")).append(isConnected()).toString())
            launcher?.launchApp(device.id, null)
        }
    }

    /**
     * Sends a single delete through text input when connected and text input is cached; it does
     * not touch the device connection.
     */
    override fun disconnect() {
        Logger2.log(Strings.decode("", "") + (textInput == null) + isConnected())
        if (isConnected() && textInput != null) {
            textInput?.sendDelete()
        }
    }

    /**
     * Sends the given string as text input after clearing any text-input status subscription. The
     * callback is never invoked, whether the send happens or not.
     */
    override fun launchApp(app: String?, callback: ConnectionListener?) {
        Logger2.log(Strings.decode("", "") + app + Strings.decode("", "") + (textInput == null) + Strings.decode("", "") + isConnected())
        if (isConnected() && textInput != null) {
            textInput?.subscribeTextInputStatus(null)
            textInput?.sendText(app)
        }
    }

    /**
     * Treats key as a pairing key; blank or whitespace-only keys are ignored. Storing it lets
     * onDeviceReady persist it for the next connect.
     */
    override fun stopApp(key: String?) {
        if (device != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(key?.trim())) {
            Logger2.log(Strings.decode("", ""))
            pairingKey = key
            device?.sendPairingKey(key)
        }
    }

    /**
     * Ends the session for good. The device is disconnected, detached and dropped, so later
     * connect calls return early. The capability cache, mute flag and app list are cleared even
     * when no device was set.
     */
    override fun reset() {
        Logger2.log(Strings.decode("", ""))
        if (device != null) {
            device?.disconnect()
            device?.removeListener(this)
            device = null
        }

        clearCapabilities()
        muted = false
        appList.clear()
    }

    /**
     * Returns a map that holds only true entries, so a missing key means unsupported; with no
     * device the map is empty. Every entry comes from the device's own capability checks except
     * one, which depends on the cached externalInput field and so only appears after
     * refreshCapabilities.
     */
    override fun getCapabilities(): HashMap<String, Boolean> {
        val data = HashMap<String, Boolean>()
        if (device == null) {
            return data
        }

        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (externalInput != null) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        // Here, and in the check at 291, a single match sets two keys at once.
        if (device!!.hasAnyCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        if (device!!.hasCapability(Strings.decode("", ""))) {
            data[Strings.decode("", "")] = true
        }
        return data
    }

    /**
     * Drops the cached capabilities and cancels the mute subscription, so each pairDevice branch
     * reports a missing capability until the next refresh. It is called from connect, reset, the
     * disconnect and failure paths, and refreshCapabilities when the device is null.
     */
    fun clearCapabilities() {
        Logger2.log(Strings.decode("", ""))
        launcher = null
        tvControl = null
        textInput = null
        externalInput = null
        mouseControl = null
        mediaControl = null
        volumeControl = null
        powerControl = null
        keyControl = null
        muteSubscription?.unsubscribe()
    }

    // ConnectableDeviceListener
    override fun onDeviceReady(deviceIn: ConnectableDevice?) {
        // Reacts only when the ready device is this session's own connected device, compared by
        // identity. It refreshes the cache, persists the pairing key that got this far, and then
        // notifies the listener through onDeviceRemoved with that device.
        if (deviceIn == null) return
        if (deviceIn === device && deviceIn.isConnected) {
            Logger2.log(Strings.decode("", ""))
            refreshCapabilities()
            SharedPrefsHelper.putString3(appContext, Strings.decode("", ""), pairingKey)
            mListener?.onDeviceRemoved(deviceIn)
        }
    }

    /**
     * Handles a disconnect only for this session's own device. It clears the cache, reports a
     * status to the listener, then detaches and drops the device.
     */
    override fun onDeviceDisconnected(deviceIn: ConnectableDevice?) {
        Logger2.log(Strings.decode("", ""))
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        if (deviceIn !== device) {
            return
        }

        clearCapabilities()
        mListener?.onStatus(Strings.decode("", ""))
        // The listener is removed before disconnect() is called, so this session receives no
        // further events from the device it is dropping.
        if (device != null) {
            device?.removeListener(this)
            device?.disconnect()
            device = null
        }
    }

    /**
     * Passes the pairing error message to the listener through onMessage. The device and its
     * listener stay in place, so stopApp can still send another key.
     */
    override fun onPairingFailed(p0: ConnectableDevice?, p1: ServiceCommandError?) {
        BuilderFinisher.start("", "").append(Strings.decode("", "")).append(p1?.message).toString()
        Strings.decode("", "")
        mListener?.onMessage(p1?.message)
    }

    /**
     * For this session's own device, reports the error message as a status and then detaches and
     * drops the device. Unlike onDeviceDisconnected, the capability cache is not cleared here.
     */
    override fun onConnectionFailed(deviceIn: ConnectableDevice?, p1: ServiceCommandError?) {
        BuilderFinisher.start("", "").append(Strings.decode("", "")).append(p1?.message).toString()
        Strings.decode("", "")
        Logger2.log(Strings.decode("", "") + p1?.message)
        if (device === deviceIn) {
            mListener?.onStatus(p1?.message)
            if (device != null) {
                device?.removeListener(this)
                device?.disconnect()
                device = null
            }
        }
    }

    /**
     * Only logs. Capability changes after the ready event do not reach the cached fields until
     * refreshCapabilities runs again.
     */
    override fun onCapabilityUpdated(p0: ConnectableDevice?, p1: MutableList<String>?, p2: MutableList<String>?) {
        Logger2.log(Strings.decode("", ""))
    }

    /**
     * Acts only for this session's device and only while a listener is set. FIRST_SCREEN reports
     * onDeviceState with true; PIN_CODE or MIXED reports it with false, after which a key can come
     * in through stopApp. Other pairing types are ignored.
     */
    override fun onPairingRequired(p0: ConnectableDevice?, p1: DeviceService?, pairingType: DeviceService.PairingType?) {
        Logger2.log(Strings.decode("", "") + pairingType)
        if (device === p0 && mListener != null) {
            if (pairingType == DeviceService.PairingType.FIRST_SCREEN) {
                mListener?.onDeviceState(p0, true)
            } else if (pairingType == DeviceService.PairingType.PIN_CODE || pairingType == DeviceService.PairingType.MIXED) {
                var isFullPairing = true
                if (mListener != null) {
                    isFullPairing = false
                }

                BuilderFinisher.start("", "").append(Strings.decode("", "")).append(isFullPairing).toString()
                Strings.decode("", "")
                mListener?.onDeviceState(p0, false)
            }
        }
    }

    /**
     * No media info is offered; the callback always receives null.
     */
    override fun fetchServices(callback: ResultCallback<MediaInfo2>?) {
        callback?.onResult(null)
    }

    // Dispatches a command name to the matching device capability; reports an error when it is missing.
    override fun pairDevice(command: String?, callback: ConnectionListener?) {
        // Branches are matched in order and the first equal string wins. There is no else branch,
        // so an unknown or null command gets no callback at all. In each branch the error after ?:
        // runs only when the cached capability field is null.
        when (command) {
            Strings.decode("", "") -> keyControl?.up(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.right(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.down(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.left(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.ok(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            // Toggles 3D by reading the current state and setting the opposite. For example, a
            // reply of true leads to set3DEnabled(false). The set result goes to a no-op listener,
            // so on success the caller's callback is never called.
            Strings.decode("", "") -> {
                tvControl?.let {
                    it.get3DEnabled(object : TVControl.State3DModeListener {
                        override fun onSuccess(data: Boolean?) {
                            val enabled = data as Boolean
                            tvControl?.let { cc ->
                                cc.set3DEnabled(!enabled, Host(command, object : ConnectionListener {
                                    override fun onConnect() {
                                    }

                                    override fun onError(message: String?) {
                                    }
                                }))
                            } ?: let { callback?.onError(Strings.decode("", "")) }
                        }

                        override fun onError(error: ServiceCommandError?) {
                            callback?.onError(Strings.decode("", "") + error)
                        }
                    })
                } ?: let { callback?.onError(Strings.decode("", "")) }
            }
            Strings.decode("", "") -> {
                // The channel list is requested only so success or failure can be signalled;
                // ChannelListCallback drops the channels.
                tvControl?.getChannelList(ChannelListCallback(callback)) ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.ENTER, Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> {
                tvControl?.getProgramList(ProgramListCallback(callback)) ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> keyControl?.back(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.home(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> tvControl?.channelDown(Host(command, callback))
                    ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> tvControl?.channelUp(Host(command, callback))
                    ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> {
                volumeControl?.volumeDown(Host(command, callback))
                        ?: callback?.onError(Strings.decode("", ""))
            }
            // Toggles mute from the local flag. If muted is false, setMute(true) is sent, and only
            // on success does muted flip to true before the caller hears onConnect; a failure
            // leaves the flag unchanged.
            Strings.decode("", "") -> {
                volumeControl?.let {
                    it.setMute(!muted, Host(command, object : ConnectionListener {
                        override fun onConnect() {
                            muted = !muted
                            callback?.onConnect()
                        }

                        override fun onError(message: String?) {
                            callback?.onError(Strings.decode("", "") + message)
                        }
                    }))
                } ?: let {
                    callback?.onError(Strings.decode("", ""))
                }
            }
            Strings.decode("", "") -> {
                volumeControl?.volumeUp(Host(command, callback))
                        ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                mediaControl?.fastForward(Host(command, callback))
                        ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                mediaControl?.play(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                mediaControl?.pause(Host(command, callback))
                        ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                mediaControl?.rewind(Host(command, callback))
                        ?: callback?.onError(Strings.decode("", ""))
            }
            Strings.decode("", "") -> {
                powerControl?.powerOff(Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            }
            // These branches each send one KeyCode built from the integers 0 through 9, in order.
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(0), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(1), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(2), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(3), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(4), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(5), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(6), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(7), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(8), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            Strings.decode("", "") -> keyControl?.sendKeyCode(KeyControl.KeyCode.createFromInteger(9), Host(command, callback)) ?: callback?.onError(Strings.decode("", ""))
            // Opens the device's input picker; LaunchCallback reports only success or the error
            // message.
            Strings.decode("", "") -> {
                externalInput?.launchInputPicker(LaunchCallback(callback)) ?: callback?.onError(Strings.decode("", ""))
            }
        }
    }

    /**
     * Needs both a live device reference and the device's own connected state, so it is false
     * after reset, disconnect or connection failure, because each of those sets device to null.
     */
    override fun isConnected(): Boolean {
        return device != null && device!!.isConnected
    }
}
