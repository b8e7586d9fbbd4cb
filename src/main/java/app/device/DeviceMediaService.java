/*
 * Drives a networked device by building request URLs from its IP address and running each request
 * on a newly started Thread. pairDevice turns a command name into a RemoteKey request, launchApp
 * sends text one character per request, and subscribe sends a request for a chosen DeviceInfo. The
 * fields ipAddress, cachedItems and cachedInfo are shared state: fetchDevices and fetchServices
 * answer straight from the caches when they hold data, and otherwise hand this session and the
 * callback to a background task. reset clears all three fields.
 */
package app.device;

import app.remote.worker.WebRequestTask;

import text.FieldAppender;

import app.connect.DeviceInfo;
import app.connect.DeviceSession;
import app.async.DispatchRunnable;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import app.device2.ResultCallback;
import app.dispatch.BackgroundTask;

import app.logging.Logger2;

import text.Strings;


import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.X6f_2;
import androidx.fragment.app.nfD_2;

import com.connectsdk.device.ConnectableDevice;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeviceMediaService extends DeviceSession {
    /**
     * Read from the device when the session is built and set to null by reset; connect branches on
     * whether it is empty, and every request URL embeds it through FieldAppender.appendPart.
     */
    public String ipAddress;
    /**
     * A raw list that fetchDevices hands to the caller as is when it is non-empty; because the
     * field is final, reset empties this same list object rather than replacing it.
     */
    public final ArrayList cachedItems = new ArrayList();
    /**
     * Returned by fetchServices whenever it is non-null; reset sets it back to null.
     */
    public MediaInfo2 cachedInfo;

    public DeviceMediaService(Context context, ConnectableDevice connectableDevice) {
        super(context, connectableDevice);
        this.ipAddress = connectableDevice.getIpAddress();
    }

    /**
     * Reports true whatever the state of the fields, including after reset.
     */
    @Override
    public final boolean isConnected() {
        return true;
    }

    @Override
    public final void reset() {
        this.ipAddress = null;
        this.cachedInfo = null;
        this.cachedItems.clear();
    }

    /**
     * The callback is stored in the inherited listener field before any check, so it stays set on
     * both branches; a non-empty address reports onDeviceRemoved for the device, and an empty or
     * null one reports onStatus.
     */
    @Override
    public final void connect(DeviceCallback deviceCallback, boolean flag) {
        this.listener = deviceCallback;
        if (!TextUtils.isEmpty(this.ipAddress)) {
            if (this.listener != null) {
                this.listener.onDeviceRemoved(this.device);
            }
            Logger2.log(Strings.decode("", ""));
            return;
        }
        if (this.listener != null) {
            this.listener.onStatus(Strings.decode("", ""));
        }
        Logger2.log(Strings.decode("",
                ""));
    }

    /**
     * Goes through pairDevice with a fixed command name and a null listener, so an unmatched name
     * produces no error report.
     */
    @Override
    public final void disconnect() {
        pairDevice(Strings.decode("", ""), null);
    }

    /**
     * Sends the word as one request per character; a null or empty word sends nothing and only
     * calls onError when a listener is given. For example "ab c" starts four threads, and the
     * calling thread blocks about 100 ms after each, roughly 400 ms in total.
     */
    @Override
    public final void launchApp(String word, ConnectionListener listener) {
        if (TextUtils.isEmpty(word)) {
            if (listener != null) {
                listener.onError(Strings.decode("", ""));
                return;
            }
            return;
        }
        // Send the text one character at a time
        for (int i = 0; i < word.length(); i++) {
            // A space is built through FieldAppender.finish; any other character is appended
            // directly to the TEXT_INPUT value.
            String chunk = word.charAt(i) != ' ' ? RemoteKey.TEXT_INPUT.value + word.charAt(i)
                    : FieldAppender.finish(new StringBuilder(), RemoteKey.TEXT_INPUT.value, ' ');
            String str;
            try {
                // If the named charset is not supported, the exception is printed and the
                // unencoded chunk is used instead, so the request is still sent.
                str = URLEncoder.encode(chunk, Strings.decode("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                str = chunk;
            }
            Logger2.log(Strings.decode("", "") + chunk
                    + Strings.decode("", "") + str);
            StringBuilder builder = new StringBuilder();
            builder.append(Strings.decode("", ""));
            FieldAppender.appendPart(builder, this.ipAddress, "", "");
            // The URL is the decoded prefix, the address, the TEXT_INPUT path, a separator and the
            // encoded chunk.
            String sb = builder.append(RemoteKey.TEXT_INPUT.path)
                    .append(Strings.decode("", "")).append(str).toString();
            Logger2.log(Strings.decode("", "") + sb);
            // Each character gets its own thread; the pause below only spaces out their start, and
            // the threads themselves are not joined.
            new Thread(new WebRequestTask(chunk, sb, listener, word, 3)).start();
            try {
                // An interrupt only cuts this pause short; it is printed and the loop goes on with
                // the next character.
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for any argument.
     */
    @Override
    public final void stopApp(String str) {
    }

    /**
     * With cached items the callback runs at once on the calling thread; otherwise nfD_2 gets this
     * session and the callback on a new thread, and this method returns before that task runs.
     */
    @Override
    public final void fetchDevices(ResultCallback<List<DeviceInfo>> resultCallback) {
        if (this.cachedItems != null && this.cachedItems.size() > 0) {
            resultCallback.onResult(this.cachedItems);
            Logger2.log(Strings.decode("",
                    ""));
        } else {
            new Thread(new nfD_2(23, this, resultCallback)).start();
        }
    }

    /**
     * A null item is ignored. The URL is the prefix, the address and the item id; no callback is
     * passed, so the caller gets no result from this request.
     */
    @Override
    public final void subscribe(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.decode("", ""));
        FieldAppender.appendPart(builder, this.ipAddress, "", "");
        String sb = builder.append(deviceInfo.id).toString();
        new Thread(new DispatchRunnable(24, deviceInfo, sb)).start();
    }

    /**
     * Same pattern as fetchDevices: a cached value is delivered synchronously, otherwise X6f_2
     * receives this session and the callback on a new thread.
     */
    @Override
    public final void fetchServices(ResultCallback<MediaInfo2> resultCallback) {
        if (this.cachedInfo != null) {
            resultCallback.onResult(this.cachedInfo);
        } else {
            new Thread(new X6f_2(27, this, resultCallback)).start();
        }
    }

    /**
     * A null name throws NullPointerException at the hashCode call below. Names not listed end in
     * a call to listener.onError and no request.
     */
    @Override
    public final void pairDevice(String str, ConnectionListener listener) {
        RemoteKey initialKey = RemoteKey.KEY_0;
        // Map the command name to a switch index
        int i;
        // The hash only narrows the candidates; equals confirms the match, so a different string
        // with the same hash still yields -1.
        switch (str.hashCode()) {
            case -1880989509:
                if (str.equals(Strings.decode("", ""))) {
                    i = 14;
                    break;
                }
                i = -1;
                break;
            case -1633171941:
                if (str.equals(Strings.decode("", ""))) {
                    i = 12;
                    break;
                }
                i = -1;
                break;
            case -971121397:
                if (str.equals(Strings.decode("", ""))) {
                    i = 15;
                    break;
                }
                i = -1;
                break;
            case -154864545:
                if (str.equals(Strings.decode("", ""))) {
                    i = 17;
                    break;
                }
                i = -1;
                break;
            case 2524:
                if (str.equals(Strings.decode("", ""))) {
                    i = 8;
                    break;
                }
                i = -1;
                break;
            case 2715:
                if (str.equals(Strings.decode("", ""))) {
                    i = 4;
                    break;
                }
                i = -1;
                break;
            case 69527:
                if (str.equals(Strings.decode("", ""))) {
                    i = 16;
                    break;
                }
                i = -1;
                break;
            case 2030823:
                if (str.equals(Strings.decode("", ""))) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 2104482:
                if (str.equals(Strings.decode("", ""))) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case 2223327:
                if (str.equals(Strings.decode("", ""))) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case 2251950:
                if (str.equals(Strings.decode("", ""))) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case 2332679:
                if (str.equals(Strings.decode("", ""))) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            case 2378265:
                if (str.equals(Strings.decode("", ""))) {
                    i = 9;
                    break;
                }
                i = -1;
                break;
            case 2640344:
                if (str.equals(Strings.decode("", ""))) {
                    i = 11;
                    break;
                }
                i = -1;
                break;
            case 2640346:
                if (str.equals(Strings.decode("", ""))) {
                    i = 10;
                    break;
                }
                i = -1;
                break;
            case 76320997:
                if (str.equals(Strings.decode("", ""))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 77974012:
                if (str.equals(Strings.decode("", ""))) {
                    i = 7;
                    break;
                }
                i = -1;
                break;
            case 1286366183:
                if (str.equals(Strings.decode("", ""))) {
                    i = 13;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        // Pick the remote key for the switch index
        RemoteKey key;
        // Each index maps to the key of the same number, for example the name matched under hash
        // 2524 gives index 8 and then KEY_8; -1 falls to null.
        switch (i) {
            case 0:
                key = RemoteKey.KEY_0;
                break;
            case 1:
                key = RemoteKey.KEY_1;
                break;
            case 2:
                key = RemoteKey.KEY_2;
                break;
            case 3:
                key = RemoteKey.KEY_3;
                break;
            case 4:
                key = RemoteKey.KEY_4;
                break;
            case 5:
                key = RemoteKey.KEY_5;
                break;
            case 6:
                key = RemoteKey.KEY_6;
                break;
            case 7:
                key = RemoteKey.KEY_7;
                break;
            case 8:
                key = RemoteKey.KEY_8;
                break;
            case 9:
                key = RemoteKey.KEY_9;
                break;
            case 10:
                key = RemoteKey.KEY_10;
                break;
            case 11:
                key = RemoteKey.KEY_11;
                break;
            case 12:
                key = RemoteKey.KEY_12;
                break;
            case 13:
                key = RemoteKey.KEY_13;
                break;
            case 14:
                key = RemoteKey.KEY_14;
                break;
            case 15:
                key = RemoteKey.KEY_15;
                break;
            case 16:
                key = RemoteKey.KEY_16;
                break;
            case 17:
                key = RemoteKey.KEY_17;
                break;
            default:
                key = null;
                break;
        }
        if (key == null) {
            if (listener != null) {
                listener.onError(Strings.decode("", ""));
            }
        } else {
            StringBuilder builder = new StringBuilder();
            // The command URL is the prefix, the address, the key's path and the key's value, sent
            // by BackgroundTask on its own thread.
            builder.append(Strings.decode("", ""));
            FieldAppender.appendPart(builder, this.ipAddress, "", "");
            FieldAppender.appendPart(builder, key.path, "", "");
            String sb = builder.append(key.value).toString();
            new Thread(new BackgroundTask(key, sb, listener, 8)).start();
        }
    }

    /**
     * Makes a new map on every call, with fifteen put calls that all store TRUE, so changes a
     * caller makes do not carry over to later calls.
     */
    @Override
    public final HashMap<String, Boolean> getCapabilities() {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        map.put(Strings.decode("", ""), Boolean.TRUE);
        return map;
    }
}
