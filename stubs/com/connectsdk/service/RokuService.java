// Stands in for Connect SDK's com.connectsdk.service.RokuService: speaks Roku's External Control Protocol
// over HTTP; commands run one after another on a background thread, answers come on the main looper.
package com.connectsdk.service;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.TextInputControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;

public class RokuService extends DeviceService implements Launcher, KeyControl, TextInputControl, MediaPlayer,
        MediaControl, VolumeControl, PowerControl {
    public static final String ID = "Roku";
    /** The Roku Media Player channel, which plays a URL given to /input. */
    private static final String MEDIA_CHANNEL = "15985";
    private static final String TAG = "RokuService";

    /** Player status that the app's Roku channel pushes to PlayerStatusServer. */
    public interface RokuResponseListener {
        void onResponse(PlayerStatusResponse response);
    }

    public static class PlayerStatusResponse {
        public String title;
        public String status;
    }

    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "RokuService");
        thread.setDaemon(true);
        return thread;
    });
    private final CopyOnWriteArrayList<PlayStateListener> playStateListeners = new CopyOnWriteArrayList<>();
    private ScheduledFuture<?> playStatePoll;
    private PlayStateStatus lastPlayState;

    public RokuService(String ipAddress, int port) {
        super(ID, ipAddress, port);
        capabilities.addAll(Arrays.asList("Launcher.App", "Launcher.App.List", "KeyControl.Up", "KeyControl.Down",
                "KeyControl.Left", "KeyControl.Right", "KeyControl.OK", "KeyControl.Back", "KeyControl.Home",
                "KeyControl.Send.Key", "TextInputControl.Send", "TextInputControl.Delete",
                "MediaPlayer.Display.Image", "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio",
                "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Rewind",
                "MediaControl.FastForward", "MediaControl.Duration", "MediaControl.Position",
                "MediaControl.PlayState.Subscribe", "VolumeControl.UpDown", "VolumeControl.Mute.Set",
                "PowerControl.Off"));
    }

    // --- connection: the TV counts as connected once it answers /query/device-info ---

    @Override
    public void connect() {
        worker.execute(() -> {
            try {
                http("GET", "query/device-info");
                connected = true;
                Util.runOnUI(() -> {
                    if (listener != null) listener.onConnectionSuccess(this);
                });
            } catch (Exception e) {
                ServiceCommandError error = toError(e);
                Util.runOnUI(() -> {
                    if (listener != null) listener.onConnectionFailure(this, error);
                });
            }
        });
    }

    @Override
    public void disconnect() {
        connected = false;
        stopPlayStatePoll();
        Util.runOnUI(() -> {
            if (listener != null) listener.onDisconnect(this, null);
        });
    }

    @Override
    public void getAppList(AppListListener listener) {
        request("GET", "query/apps", listener, RokuService::parseApps);
    }

    @Override
    public void launchApp(String appId, AppLaunchListener listener) {
        request("POST", "launch/" + appId, listener, body -> new LaunchSession(appId, this));
    }

    @Override
    public void up(ResponseListener<Object> listener) {
        keypress("Up", listener);
    }

    @Override
    public void down(ResponseListener<Object> listener) {
        keypress("Down", listener);
    }

    @Override
    public void left(ResponseListener<Object> listener) {
        keypress("Left", listener);
    }

    @Override
    public void right(ResponseListener<Object> listener) {
        keypress("Right", listener);
    }

    @Override
    public void ok(ResponseListener<Object> listener) {
        keypress("Select", listener);
    }

    @Override
    public void back(ResponseListener<Object> listener) {
        keypress("Back", listener);
    }

    @Override
    public void home(ResponseListener<Object> listener) {
        keypress("Home", listener);
    }

    /** ECP has no digit keys: a digit goes as the literal character, ENTER as the Enter key. */
    @Override
    public void sendKeyCode(KeyCode keyCode, ResponseListener<Object> listener) {
        if (keyCode == null) {
            Util.postError(listener, ServiceCommandError.notSupported());
        } else {
            keypress(keyCode == KeyCode.ENTER ? "Enter" : "Lit_" + keyCode.ordinal(), listener);
        }
    }

    // --- TextInputControl: one Lit_<c> keypress per character, in order ---

    @Override
    public ServiceSubscription<TextInputStatusListener> subscribeTextInputStatus(TextInputStatusListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return null;
    }

    @Override
    public void sendText(String input) {
        if (input == null) return;
        for (int i = 0; i < input.length(); i = input.offsetByCodePoints(i, 1)) {
            String c = new String(Character.toChars(input.codePointAt(i)));
            try {
                keypress("Lit_" + URLEncoder.encode(c, "UTF-8"), null);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void sendDelete() {
        keypress("Backspace", null);
    }

    // --- MediaPlayer: the Roku Media Player channel plays a URL (t=p photo, t=v video, t=a audio) ---

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launchMedia("t=p&u=" + encode(mediaInfo.getUrl()) + "&tr=crossfade", listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String mimeType = mediaInfo.getMimeType() == null ? "" : mediaInfo.getMimeType();
        String format = mimeType.contains("/") ? mimeType.substring(mimeType.indexOf('/') + 1) : mimeType;
        String title = TextUtils.isEmpty(mediaInfo.getTitle()) ? "(null)" : encode(mediaInfo.getTitle());
        if (mimeType.startsWith("audio")) {
            String artist = TextUtils.isEmpty(mediaInfo.getDescription()) ? "(null)" : encode(mediaInfo.getDescription());
            String art = TextUtils.isEmpty(mediaInfo.getIcon()) ? "(null)" : encode(mediaInfo.getIcon());
            launchMedia("t=a&u=" + encode(mediaInfo.getUrl()) + "&k=(null)&songname=" + title + "&artistname="
                    + artist + "&songformat=" + encode(format) + "&albumarturl=" + art, listener);
        } else {
            launchMedia("t=v&u=" + encode(mediaInfo.getUrl()) + "&k=(null)&videoName=" + title + "&videoFormat="
                    + encode(format), listener);
        }
    }

    @Override
    public ServiceSubscription<MediaInfoListener> subscribeMediaInfo(MediaInfoListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return null;
    }

    private void launchMedia(String params, LaunchListener listener) {
        request("POST", "input/" + MEDIA_CHANNEL + "?" + params, listener,
                body -> new MediaLaunchObject(new LaunchSession(MEDIA_CHANNEL, this), this));
    }

    // --- MediaControl: keys, plus GET /query/media-player for position, duration and state ---

    @Override
    public void play(ResponseListener<Object> listener) {
        keypress("Play", listener);
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        keypress("Play", listener);
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        request("POST", "input?a=sto", listener, body -> body);
    }

    @Override
    public void rewind(ResponseListener<Object> listener) {
        keypress("Rev", listener);
    }

    @Override
    public void fastForward(ResponseListener<Object> listener) {
        keypress("Fwd", listener);
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    @Override
    public void getDuration(DurationListener listener) {
        request("GET", "query/media-player", listener, body -> millis(body, "duration"));
    }

    @Override
    public void getPosition(PositionListener listener) {
        request("GET", "query/media-player", listener, body -> millis(body, "position"));
    }

    /** Polls /query/media-player each second and reports each change of state. */
    @Override
    public ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener) {
        playStateListeners.add(listener);
        synchronized (this) {
            if (playStatePoll == null) {
                lastPlayState = null;
                playStatePoll = worker.scheduleWithFixedDelay(this::pollPlayState, 0, 1, TimeUnit.SECONDS);
            }
        }
        return () -> {
            playStateListeners.remove(listener);
            if (playStateListeners.isEmpty()) stopPlayStatePoll();
        };
    }

    private void pollPlayState() {
        try {
            PlayStateStatus state = playState(http("GET", "query/media-player"));
            if (state != lastPlayState) {
                lastPlayState = state;
                for (PlayStateListener l : playStateListeners) Util.postSuccess(l, state);
            }
        } catch (Exception e) {
            Log.w(TAG, "query/media-player: " + e);
        }
    }

    private synchronized void stopPlayStatePoll() {
        if (playStatePoll != null) {
            playStatePoll.cancel(false);
            playStatePoll = null;
        }
    }

    private static PlayStateStatus playState(String xml) {
        if (xml.contains("error=\"true\"")) return PlayStateStatus.ERROR;
        Matcher m = Pattern.compile("<player[^>]*\\bstate=\"(\\w+)\"").matcher(xml);
        switch (m.find() ? m.group(1) : "") {
            case "play":
                return PlayStateStatus.Playing;
            case "pause":
                return PlayStateStatus.Paused;
            case "buffer":
            case "startup":
            case "open":
                return PlayStateStatus.Buffering;
            case "stop":
                return PlayStateStatus.STOPPED;
            case "finished":
                return PlayStateStatus.Finished;
            case "close":
            case "none":
                return PlayStateStatus.Idle;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    private static Long millis(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">\\s*(\\d+)").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no " + tag + " in /query/media-player");
        return Long.parseLong(m.group(1));
    }

    // --- VolumeControl and PowerControl: keys (a Roku has no absolute volume or mute state) ---

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        keypress("VolumeUp", listener);
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        keypress("VolumeDown", listener);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
    }

    /** VolumeMute toggles; the caller passes the state it wants after the toggle. */
    @Override
    public void setMute(boolean mute, ResponseListener<Object> listener) {
        keypress("VolumeMute", listener);
    }

    @Override
    public ServiceSubscription<MuteListener> subscribeMute(MuteListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return null;
    }

    @Override
    public ServiceSubscription<VolumeListener> subscribeVolume(VolumeListener listener) {
        Util.postError(listener, ServiceCommandError.notSupported());
        return null;
    }

    @Override
    public void powerOff(ResponseListener<Object> listener) {
        keypress("PowerOff", listener);
    }

    private void keypress(String key, ResponseListener<Object> listener) {
        request("POST", "keypress/" + key, listener, body -> body);
    }

    private <T> void request(String method, String path, ResponseListener<T> listener, Function<String, T> result) {
        worker.execute(() -> {
            try {
                Util.postSuccess(listener, result.apply(http(method, path)));
            } catch (Exception e) {
                Log.w(TAG, method + " /" + path + ": " + e);
                Util.postError(listener, toError(e));
            }
        });
    }

    private String http(String method, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + ipAddress + ":" + port + "/" + path)
                .openConnection();
        try {
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setRequestMethod(method);
            if ("POST".equals(method)) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new ServiceCommandError(code, method + " /" + path + ": HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static ServiceCommandError toError(Exception e) {
        return e instanceof ServiceCommandError ? (ServiceCommandError) e : new ServiceCommandError(String.valueOf(e));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {@code <apps><app id="12" type="appl" version="5.1">Netflix</app>...</apps>}; rawData holds all of it. */
    private static List<AppInfo> parseApps(String xml) {
        List<AppInfo> apps = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                    JSONObject raw = new JSONObject();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        raw.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    String name = parser.nextText();
                    raw.put("name", name);
                    apps.add(new AppInfo(raw.optString("id"), name, raw));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("bad /query/apps answer", e);
        }
        return apps;
    }
}
