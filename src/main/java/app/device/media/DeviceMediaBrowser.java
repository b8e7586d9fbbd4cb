/*
 * Keeps one session to a networked media device, keyed by the device's IP address, and answers
 * session calls from fields cached on this object or by starting a new thread for the work.
 * connect reads a saved session and a cached URL from shared preferences. With no saved session it
 * looks up a fallback URL and either runs a connect task or calls loadFromDevice, which calls
 * pairDevice with a decoded code and then starts a session-ended task. pairDevice maps a code
 * string to a MediaSource before starting a pairing thread. reset clears the IP, fallback URL,
 * saved session and item cache that later calls reuse.
 */
package app.device.media;

import static text.Strings.decode;

import app.connect.DeviceInfo;
import app.connect.DeviceSession;
import app.device.MediaInfo2;
import app.device2.ConnectionListener;
import app.device2.DeviceCallback;
import app.device2.ResultCallback;
import app.dispatch2.DispatchTask;
import app.logging.Logger2;
import app.tasks.ConnectTask;
import text.FieldAppender;
import app.util2.FeedbackListener;
import customtabs.SessionEndedTask;
import prefs.SharedPrefsHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.emoji2.text.X6f_2;
import androidx.fragment.app.k_2;
import androidx.fragment.app.nfD_2;

import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DeviceMediaBrowser extends DeviceSession {
    /**
     * Set in connect from the device and appended to every preference key read here; after reset
     * it is null, so string concatenation builds the key with the text null.
     */
    public String deviceIp;
    /**
     * A non-empty value means the device counts as connected; both connect and isConnected refresh
     * it from preferences.
     */
    public String savedSession;
    public String cachedUrl;
    /**
     * Read from preferences only when savedSession is empty; loadFromDevice turns a null or empty
     * value into the empty string before pairing.
     */
    public String fallbackUrl;
    /**
     * When non-empty, fetchDevices hands this same list to the callback without a new lookup; in
     * this class only reset empties it.
     */
    public final ArrayList<DeviceInfo> cachedItems = new ArrayList<>();
    public long lastRefreshTime;

    public DeviceMediaBrowser(Context context, ConnectableDevice device) {
        super(context, device);
    }

    @Override
    public void connect(DeviceCallback listener, boolean reconnect) {
        this.listener = listener;
        deviceIp = device.getIpAddress();
        // Both reads default to the empty string, so an IP with nothing stored yields empty values
        // rather than null.
        savedSession = SharedPrefsHelper.getString2(appContext, decode("", "") + deviceIp, "");
        cachedUrl = SharedPrefsHelper.getString2(appContext,
                decode("", "") + deviceIp, "");
        StringBuilder builder = new StringBuilder();
        builder.append(decode("", ""));
        FieldAppender.appendAll(builder, savedSession, "", "");
        Logger2.debug(builder.append(deviceIp).toString());
        // An empty saved session sends the listener onCancel first, then the fallback URL picks
        // the path; for example, with no stored session and no fallback URL, a ConnectTask runs on
        // a new thread with a FeedbackListener carrying the reconnect flag.
        if (TextUtils.isEmpty(savedSession)) {
            if (this.listener != null) this.listener.onCancel();
            fallbackUrl = SharedPrefsHelper.getString2(appContext,
                    decode("", "") + deviceIp, "");
            Logger2.debug(decode("", "") + fallbackUrl);
            if (TextUtils.isEmpty(fallbackUrl)) {
                FeedbackListener fb = new FeedbackListener(this, reconnect);
                new Thread(new ConnectTask(this, fb, this.listener, 4)).start();
            } else {
                loadFromDevice(this.listener, reconnect);
            }
        } else {
            // A stored session skips any network work, and the listener only receives
            // onDeviceRemoved for this device.
            if (this.listener != null) this.listener.onDeviceRemoved(device);
            Logger2.debug(decode("", "") + deviceIp + decode("", ""));
        }
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void launchApp(String app, ConnectionListener listener) {
        // Returns at once while the launch runs on a new thread, so callers cannot expect the
        // result before this method returns.
        new Thread(new k_2(this, app, listener, 8)).start();
    }

    @Override
    public void fetchServices(ResultCallback<MediaInfo2> callback) {
        // Reports a null result synchronously on every call, so callers must handle a null
        // MediaInfo2.
        callback.onResult(null);
    }

    @Override
    public void fetchDevices(ResultCallback<List<DeviceInfo>> callback) {
        // A cache hit calls back on the caller's thread with the live list, while a miss starts a
        // DispatchTask thread, so callback timing differs between the two cases.
        if (cachedItems.size() > 0) {
            callback.onResult(cachedItems);
            Logger2.debug(decode("", ""));
        } else {
            new Thread(new DispatchTask(20, this, callback)).start();
        }
    }

    @Override
    public void subscribe(DeviceInfo info) {
        // A null info is ignored and no thread is started.
        if (info == null) return;
        new Thread(new nfD_2(24, this, info)).start();
    }

    @Override
    public void stopApp(String app) {
        Logger2.debug(decode("", "") + app);
        // Passes the listener field last set by connect rather than taking one as an argument.
        new Thread(new X6f_2(this, app, listener, 9)).start();
    }

    @Override
    public void reset() {
        // cachedUrl and lastRefreshTime keep their values; the next connect re-reads cachedUrl
        // from preferences anyway.
        deviceIp = null;
        fallbackUrl = null;
        savedSession = null;
        cachedItems.clear();
    }

    @Override
    public HashMap<String, Boolean> getCapabilities() {
        // Builds a fresh map on each call and marks each decoded name true; equal decoded names
        // collapse into one key, so the 18 entries give at most 18 keys.
        HashMap<String, Boolean> caps = new HashMap<>();
        String[] caps2 = {"", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", ""};
        for (String s : caps2) caps.put(decode(s, ""), true);
        return caps;
    }

    @Override
    public boolean isConnected() {
        // Reads preferences on each call instead of trusting the field, so a session stored or
        // removed elsewhere is seen at once, and the field is overwritten as a side effect.
        savedSession = SharedPrefsHelper.getString2(appContext, decode("", "") + deviceIp, "");
        return !TextUtils.isEmpty(savedSession);
    }

    @Override
    public void pairDevice(String code, final ConnectionListener listener) {
        // Stays null unless both the hash and the decoded text match, which sends the code to the
        // error path below.
        MediaSource source = null;
        // The names are only known at run time, so match on the hash first and then on the text
        switch (code.hashCode()) {
            case -1956807563:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_28;
                break;
            case -1881579439:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_40;
                break;
            case -1880989509:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_35;
                break;
            case -1843176421:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_2;
                break;
            case -1680910220:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_38;
                break;
            case 2524:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_6;
                break;
            case 2715:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_3;
                break;
            case 66662:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_10;
                break;
            case 66664:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_11;
                break;
            case 69527:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_34;
                break;
            case 81009:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_36;
                break;
            case 2030823:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_14;
                break;
            case 2041946:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_39;
                break;
            case 2104482:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_7;
                break;
            case 2213697:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_27;
                break;
            case 2223327:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_13;
                break;
            case 2332679:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_4;
                break;
            case 2378265:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_12;
                break;
            case 2392819:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_29;
                break;
            case 2458420:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_31;
                break;
            case 2555906:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_32;
                break;
            case 2640344:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_8;
                break;
            case 2640346:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_9;
                break;
            case 62628790:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_30;
                break;
            case 66129592:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_15;
                break;
            case 68081379:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_37;
                break;
            case 75902422:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_33;
                break;
            case 76320997:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_1;
                break;
            case 77974012:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_5;
                break;
            case 1525258132:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_16;
                break;
            case 1835717398:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_0;
                break;
            case 74643863:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_17;
                break;
            case 74643864:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_18;
                break;
            case 74643865:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_19;
                break;
            case 74643866:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_20;
                break;
            case 74643867:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_21;
                break;
            case 74643868:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_22;
                break;
            case 74643869:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_23;
                break;
            case 74643870:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_24;
                break;
            case 74643871:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_25;
                break;
            case 74643872:
                if (code.equals(decode("", ""))) source = MediaSource.SOURCE_26;
                break;
            default:
                break;
        }
        // An unknown code reports an error only when a listener is given; with the null listener
        // that loadFromDevice passes, the failure is silent.
        if (source == null) {
            if (listener != null) listener.onError(decode("", ""));
        } else {
            // Only a matched source reaches the pairing thread, together with the original code
            // text.
            new Thread(new PairDeviceTask(this, code, source, listener)).start();
        }
    }

    /**
     * Called by connect when a fallback URL exists; it logs the URL with the IP, pairs with a
     * fixed decoded code and no listener, then starts a SessionEndedTask thread with the caller's
     * listener and reconnect flag.
     */
    public void loadFromDevice(final DeviceCallback listener, final boolean reconnect) {
        StringBuilder builder = new StringBuilder();
        builder.append(decode("", ""));
        FieldAppender.appendAll(builder, fallbackUrl, "", "");
        Logger2.debug(builder.append(deviceIp).toString());
        // Guards against a null field when the method is called directly rather than from connect.
        if (TextUtils.isEmpty(fallbackUrl)) {
            fallbackUrl = "";
        }
        // pairDevice only starts a thread of its own, so the SessionEndedTask below may start
        // before pairing finishes.
        pairDevice(decode("", ""), null);
        new Thread(new SessionEndedTask(this, listener, reconnect)).start();
    }
}
