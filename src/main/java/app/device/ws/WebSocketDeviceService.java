/*
 * Controls a network media device over a WebSocket. The constructor builds a client key from the
 * phone model and loads a stored pairing code and paired flag for the device's IP. connect uses
 * these to build the socket URL and open a RemoteSocket. fetchDevices, pairDevice and subscribe
 * send text commands on that socket only while isConnected reports it open, and otherwise answer
 * with null, an error or a log line. pairDevice maps a button name to a RemoteKey and shares the
 * toggleState flag across calls. reset closes the socket and clears the per-device fields so the
 * session can be connected again.
 */
package app.device.ws;

import text.Strings;
import text.FieldAppender;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.connectsdk.device.ConnectableDevice;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.java_websocket.client.WebSocketClient;

import app.connect.DeviceInfo;
import app.connect.DeviceSession;
import app.device.MediaInfo2;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import app.device2.ResultCallback;
import app.logging.Logger2;
import prefs.SharedPrefsHelper;

public final class WebSocketDeviceService extends DeviceSession {
    /**
     * Null until connect assigns it and again after reset; isConnected and every send path test it
     * before use.
     */
    public RemoteSocket socket;
    public String ipAddress;
    /**
     * Chooses the URL form in connect: when true the port is not appended, when false the stored
     * port is. reset sets it back to true.
     */
    public boolean toggleStateOn = true;
    /**
     * Loaded from preferences keyed by the IP, and appended to the connect URL only when
     * non-empty.
     */
    public String pairingCode = "";
    /**
     * Chooses which power key the toggle name sends (true gives POWER_ON, false gives POWER_OFF)
     * and is flipped after every power key that is actually sent.
     */
    public boolean toggleState = false;
    /**
     * This class only reads and clears this list. fetchDevices hands the list object itself to its
     * callback, so a later reset empties what the caller holds.
     */
    public final ArrayList channels = new ArrayList();
    /**
     * The Base64 of the phone model, built once in the constructor and placed in every connect
     * URL.
     */
    public String deviceKey = "";
    /**
     * Read from preferences at construction; reset leaves it unchanged.
     */
    public boolean paired = false;
    public int port;
    /**
     * Holds the last callback given to fetchDevices while connected, including calls that were
     * answered at once from the cached list.
     */
    public ResultCallback<List<DeviceInfo>> listCallback;
    public boolean toggleStateOff = false;

    /**
     * Only reads device data here and opens no connection; connect must be called before any
     * command can be sent.
     */
    public WebSocketDeviceService(Context context, ConnectableDevice connectableDevice) {
        super(context, connectableDevice);
        Logger2.log(Strings.concat("", "") + connectableDevice.getIpAddress()
                + Strings.concat("", "") + connectableDevice.getPort());
        // Flag 2 is Base64.NO_WRAP, so the encoded model has no line breaks when it is placed in
        // the URL.
        String encodedModel = Base64.encodeToString(
                (Strings.concat("", "") + Build.MODEL).getBytes(), 2);
        this.deviceKey = FieldAppender.build("", "", new StringBuilder(), encodedModel);
        this.ipAddress = connectableDevice.getIpAddress();
        // Both preference reads use keys derived from the IP, so a device never stored before
        // starts with an empty pairing code and paired set to false.
        this.pairingCode =
                SharedPrefsHelper.getString(context, Strings.concat("", "") + this.ipAddress, "");
        this.paired =
                SharedPrefsHelper.getBoolean(context, Strings.concat("", "") + this.ipAddress, false);
        this.port = connectableDevice.getPort();
    }

    @Override
    public final void connect(DeviceCallback deviceCallback, boolean z) {
        this.listener = deviceCallback;
        if (deviceCallback != null) {
            deviceCallback.onCancel();
        }
        WebSocketClient webSocketClient = this.socket;
        if (webSocketClient != null) {
            webSocketClient.close();
        }
        try {
            String baseUrl;
            // Example: with toggleStateOn true the URL is the prefix, the IP and a suffix, with no
            // port. With it false the port is appended after the IP.
            if (this.toggleStateOn) {
                baseUrl = Strings.concat("", "") + this.ipAddress + Strings.concat("", "");
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(Strings.concat("", ""));
                FieldAppender.appendWith(builder, this.ipAddress, "", "");
                baseUrl = builder.append(this.port).append(Strings.concat("", "")).toString();
            }
            String url;
            // TextUtils.isEmpty also treats null as empty, so a null pairing code gives the
            // shorter URL instead of the text "null".
            if (TextUtils.isEmpty(this.pairingCode)) {
                url = baseUrl + this.deviceKey;
            } else {
                url = baseUrl + this.deviceKey + Strings.concat("", "") + this.pairingCode;
            }
            URI uri = new URI(url);
            // The pairing code is left out of the log
            Logger2.log(Strings.concat("", "") + baseUrl + this.deviceKey);
            // The flag z is passed through to RemoteSocket unchanged.
            this.socket = new RemoteSocket(this, uri, z);
            if (!this.socket.isOpen()) {
                String scheme = this.socket.getURI().getScheme();
                // getScheme returns null for a URI without a scheme, hence the check. When the
                // scheme matches, the socket factory must be set before connect() for the TLS
                // context to apply.
                if (scheme != null && scheme.contains(Strings.concat("", ""))) {
                    // TrustAllManager is the only trust manager given to the context, and no key
                    // managers are supplied (null).
                    TrustManager[] trustManagerArr = {new TrustAllManager()};
                    try {
                        SSLContext sSLContext = SSLContext.getInstance(Strings.concat("", ""));
                        sSLContext.init(null, trustManagerArr, new SecureRandom());
                        this.socket.setSocketFactory(sSLContext.getSocketFactory());
                        this.socket.connect();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.log(Strings.concat("", "") + this.ipAddress
                                + Strings.concat("", "") + e.getMessage());
                        return;
                    }
                }
                this.socket.connect();
            }
        } catch (URISyntaxException e2) {
            e2.printStackTrace();
            Logger2.log(Strings.concat("", "") + this.ipAddress
                    + Strings.concat("", "") + e2.getMessage());
        }
    }

    @Override
    public final void disconnect() {

    }

    @Override
    public final void fetchDevices(ResultCallback<List<DeviceInfo>> resultCallback) {
        // Example: connected with 3 cached entries gives onResult with that list at once.
        // Connected with none sends a request on the socket and keeps the callback in
        // listCallback. Not connected gives onResult(null) straight away.
        if (isConnected()) {
            this.listCallback = resultCallback;
            ArrayList arrayList = this.channels;
            if (arrayList.size() > 0) {
                Logger2.log(Strings.concat("", "") + arrayList.size());
                resultCallback.onResult(arrayList);
                return;
            }
            Logger2.log(Strings.concat("", ""));
            this.socket.send(Strings.concat("", ""));
            return;
        }
        resultCallback.onResult(null);
        Logger2.log(Strings.concat("", ""));
    }

    @Override
    public final void fetchServices(ResultCallback<MediaInfo2> resultCallback) {
        resultCallback.onResult(null);
    }

    @Override
    public final HashMap<String, Boolean> getCapabilities() {
        Boolean bool = Boolean.TRUE;
        HashMap<String, Boolean> hashMap = new HashMap<>();
        if (isConnected()) {
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
            hashMap.put(Strings.concat("", ""), bool);
        }
        return hashMap;
    }

    @Override
    public final boolean isConnected() {
        WebSocketClient webSocketClient = this.socket;
        return webSocketClient != null && webSocketClient.isOpen();
    }

    @Override
    public final void launchApp(String str, ConnectionListener connectionListener) {

    }

    @Override
    public final void pairDevice(String str, ConnectionListener connectionListener) {
        Logger2.log(Strings.concat("", ""));
        RemoteKey remoteKey = RemoteKey.VOLUME_UP;
        // Each case matches on hashCode and then confirms with equals, because different strings
        // can share a hash. A hash match whose text differs gives null, just like an unknown name.
        switch (str.hashCode()) {
            case -1981006507:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.UP;
                    break;
                }
                remoteKey = null;
                break;
            case -1880989509:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.BACK;
                    break;
                }
                remoteKey = null;
                break;
            case -1680910220:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.REPEAT;
                    break;
                }
                remoteKey = null;
                break;
            case -1633171941:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DOWN;
                    break;
                }
                remoteKey = null;
                break;
            case 2524:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.OK;
                    break;
                }
                remoteKey = null;
                break;
            case 2715:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.INFO;
                    break;
                }
                remoteKey = null;
                break;
            case 66662:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.LEFT;
                    break;
                }
                remoteKey = null;
                break;
            case 66664:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.RIGHT;
                    break;
                }
                remoteKey = null;
                break;
            case 69527:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.MENU;
                    break;
                }
                remoteKey = null;
                break;
            case 81009:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.STOP;
                    break;
                }
                remoteKey = null;
                break;
            case 2030823:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.CHANNEL_UP;
                    break;
                }
                remoteKey = null;
                break;
            case 2041946:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.RECORD;
                    break;
                }
                remoteKey = null;
                break;
            // This case maps to OK as well, so two names send the same key code.
            case 2104482:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.OK;
                    break;
                }
                remoteKey = null;
                break;
            case 2223327:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.HOME;
                    break;
                }
                remoteKey = null;
                break;
            case 2332679:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.EXIT;
                    break;
                }
                remoteKey = null;
                break;
            case 2378265:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.CHANNEL_DOWN;
                    break;
                }
                remoteKey = null;
                break;
            case 2458420:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.POWER_OFF;
                    break;
                }
                remoteKey = null;
                break;
            case 2640344:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.MUTE;
                    break;
                }
                remoteKey = null;
                break;
            case 2640346:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.VOLUME_DOWN;
                    break;
                }
                remoteKey = null;
                break;
            case 20793508:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.PLAY_PAUSE;
                    break;
                }
                remoteKey = null;
                break;
            case 68081379:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.GUIDE;
                    break;
                }
                remoteKey = null;
                break;
            case 68174556:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.SETTINGS;
                    break;
                }
                remoteKey = null;
                break;
            case 75902422:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.POWER_ON;
                    break;
                }
                remoteKey = null;
                break;
            // The matching case breaks without assigning, so the initial VOLUME_UP is kept.
            case 76320997:
                if (str.equals(Strings.concat("", ""))) {
                    break;
                }
                remoteKey = null;
                break;
            case 77974012:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.SOURCE;
                    break;
                }
                remoteKey = null;
                break;
            case 74643863:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_0;
                    break;
                }
                remoteKey = null;
                break;
            case 74643864:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_1;
                    break;
                }
                remoteKey = null;
                break;
            case 74643865:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_2;
                    break;
                }
                remoteKey = null;
                break;
            case 74643866:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_3;
                    break;
                }
                remoteKey = null;
                break;
            case 74643867:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_4;
                    break;
                }
                remoteKey = null;
                break;
            case 74643868:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_5;
                    break;
                }
                remoteKey = null;
                break;
            case 74643869:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_6;
                    break;
                }
                remoteKey = null;
                break;
            case 74643870:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_7;
                    break;
                }
                remoteKey = null;
                break;
            case 74643871:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_8;
                    break;
                }
                remoteKey = null;
                break;
            case 74643872:
                if (str.equals(Strings.concat("", ""))) {
                    remoteKey = RemoteKey.DIGIT_9;
                    break;
                }
                remoteKey = null;
                break;
            default:
                remoteKey = null;
                break;
        }
        // Checked after the switch, so it overrides whatever the switch chose. Example: on a fresh
        // session toggleState is false, so the first toggle sends POWER_OFF and sets the flag to
        // true, and the next toggle sends POWER_ON.
        if (Strings.concat("", "").equals(str)) {
            remoteKey = this.toggleState ? RemoteKey.POWER_ON : RemoteKey.POWER_OFF;
        }
        // An unrecognised name is only logged: nothing is sent and the listener is not called.
        if (remoteKey == null) {
            Logger2.log(Strings.concat("", ""));
            return;
        }
        if (isConnected()) {
            String code = remoteKey.code;
            Logger2.log(Strings.concat("", "") + code);
            // The code is wrapped between a fixed prefix and suffix to form the message text.
            this.socket.send(Strings.concat("", "") + code + Strings.concat("", ""));
            // Sending either power key flips the power state used for the next toggle
            if (code.equals(RemoteKey.POWER_ON.code) || code.equals(RemoteKey.POWER_OFF.code)) {
                this.toggleState = !this.toggleState;
            }
            if (connectionListener != null) {
                connectionListener.onConnect();
                return;
            }
            return;
        }
        // When disconnected nothing is sent and toggleState is not flipped, so the next toggle
        // picks the same power key again.
        if (connectionListener != null) {
            connectionListener.onError(Strings.concat("", ""));
        }
        Logger2.log(Strings.concat("", ""));
    }

    @Override
    public final void reset() {
        WebSocketClient webSocketClient = this.socket;
        if (webSocketClient != null && webSocketClient.isOpen()) {
            Logger2.log(Strings.concat("", ""));
            this.socket.close();
        }
        this.socket = null;
        this.ipAddress = "";
        this.toggleStateOn = true;
        this.pairingCode = "";
        this.toggleState = false;
        this.channels.clear();
    }

    @Override
    public final void stopApp(String str) {

    }

    @Override
    public final void subscribe(DeviceInfo deviceInfo) {
        String first;
        String second;
        if (deviceInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(deviceInfo.model) && deviceInfo.model.equals(Strings.concat("", ""))) {
            first = "";
            second = "";
        } else {
            first = "";
            second = "";
        }
        String concat = Strings.concat(first, second);
        if (isConnected()) {
            this.socket.send(Strings.concat("", "") + deviceInfo.id + Strings.concat("", "")
                    + concat + Strings.concat("", ""));
        } else {
            // While disconnected the request is dropped after the log line and is never retried.
            Logger2.log(Strings.concat("", ""));
        }
    }
}
