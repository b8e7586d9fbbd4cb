/*
 * Handles broadcast actions that control a cast session. Each recognized action is relayed as a
 * local broadcast before it acts on CastManager.INSTANCE. One action ends the session through
 * clearSession. Another also sets the playbackState enabled and active flags, which
 * CastServiceController reads to skip its next call and to ignore stop. A third toggles between
 * play and pause through the media control.
 */
package smart.tv.remote.control.roku.cast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.media3.MediaItem;
import app.media3.RequestResponseListener;
import app.media3.StatusResponseListener;
import app.media3.ToggleFlags;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public class LocalControlReceiver extends BroadcastReceiver {
    public static void clearSession() {
        // Clears rotationInfo on the current media item, releases the CastManager timer and stops
        // playback.
        CastManager castManager = CastManager.INSTANCE;
        MediaItem mediaItem = castManager.currentMedia;
        if (mediaItem instanceof smart.tv.remote.control.roku.cast.MediaItem) {
            ((smart.tv.remote.control.roku.cast.MediaItem) mediaItem).rotationInfo = null;
        } else if (mediaItem != null && mediaItem.copy() instanceof smart.tv.remote.control.roku.cast.MediaItem) {
            ((smart.tv.remote.control.roku.cast.MediaItem) mediaItem.copy()).rotationInfo = null;
        }
        castManager.releaseTimer();
        // The stop outcome, success or error, is ignored.
        castManager.stop(new ResponseListener() {
            @Override
            public final void onError(ServiceCommandError error) {
            }

            @Override
            public final void onSuccess(Object obj) {
            }
        });
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored.
        if (action == null) {
            return;
        }
        // 65535 means no action matched, which reaches the default branch and returns.
        char c = 65535;
        // The hash code picks a candidate action and equals confirms it, so another string with
        // the same hash cannot enter a branch.
        switch (action.hashCode()) {
            case -2068577189:
                if (action.equals(text.Strings.decode("", ""))) {
                    c = 1;
                    break;
                }
                break;
            case -340495676:
                if (action.equals(text.Strings.decode("", ""))) {
                    c = 2;
                    break;
                }
                break;
            case 2039519063:
                if (action.equals(text.Strings.decode("", ""))) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(text.Strings.decode("", "")));
                clearSession();
                return;
            case 1:
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(text.Strings.decode("", "")));
                CastManager castManager = CastManager.INSTANCE;
                ToggleFlags toggleFlags = castManager.playbackState;
                // enabled makes CastServiceController.stop return early; active makes its next
                // call return once.
                toggleFlags.enabled = true;
                toggleFlags.active = true;
                clearSession();
                return;
            case 2:
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(text.Strings.decode("", "")));
                CastManager castManager2 = CastManager.INSTANCE;
                // Pauses when playing and plays otherwise, each only if hasMediaControl reports a
                // control; without one, only the local broadcast is sent.
                if (castManager2.isPlaying()) {
                    RequestResponseListener requestResponseListener = new RequestResponseListener();
                    if (castManager2.hasMediaControl()) {
                        castManager2.mediaControl.pause(requestResponseListener);
                        return;
                    }
                    return;
                }
                StatusResponseListener statusResponseListener = new StatusResponseListener();
                if (castManager2.hasMediaControl()) {
                    castManager2.mediaControl.play(statusResponseListener);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
