/*
 * Command that sets the media URL and MIME type on the remote player. It attaches a JSON
 * description of this phone: manufacturer, model, OS release, package name, an SDK string and the
 * value of dAJ_2.ksv().
 */
package app.player;

import android.util.Log;

import media.remote.RemoteMediaPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.dAJ_2;

public final class SetSourceCommand implements PlayerDevice.Command < Object > {
    public final boolean first;
    public final boolean second;
    public final String mimeType;
    public final String url;

    public SetSourceCommand(String url, String mimeType) {
        this.url = url;
        this.mimeType = mimeType;

        // Fixed for every instance and passed straight through to setMediaSource.
        this.first = true;
        this.second = false;

    }

    @Override
    public final Object run(RemoteMediaPlayer remoteMediaPlayer) {
        JSONObject macos = new JSONObject();
        try {
            macos.put("Manufacturer", android.os.Build.MANUFACTURER);
            macos.put("DeviceModel", android.os.Build.MODEL);
            macos.put("OSVersion", "Android-" + android.os.Build.VERSION.RELEASE);
            macos.put("PackageName", "Android-" + CacheEntry.packageName);
            macos.put("FlingSDKVersion", "Android-1.4.0");
            macos.put("Uuid", dAJ_2.ksv());
        } catch (JSONException e) {
            // A failed put only logs, and the partly filled object is still sent.
            Log.e("PlayerDeviceImpl", "setMediaSource info error");
        }

        remoteMediaPlayer.setMediaSource(url, mimeType, first, second, macos.toString());
        return null;

    }

}
