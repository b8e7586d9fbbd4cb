/*
 * Casts the next playlist item, but only when the cast manager is ready and the playlist is not
 * empty. The ring buffer mode chooses the item: the current one, a random one, or the next index
 * with a wrap to 0. It queues a background cache task for the item's URL, sets the item as current
 * media and plays it. On success it may increment a stored counter, and it marks the playback
 * state inactive.
 */
package smart.tv.remote.control.roku.cast;

import android.content.Context;

import app.media3.AppExecutor;
import app.media3.CommandCallback;
import app.media3.PlaylistManager;
import app.remote.worker.CacheTaskRunnable;

import com.connectsdk.service.command.ServiceCommandError;

import text.Strings;

import app.analytics.Analytics;

import prefs.SharedPrefsHelper;

import smart.tv.remote.control.roku.base.BaseApp;

public final class PlaybackLauncher {

    public final void launch() {
        Analytics.logEvent(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "");

        CastManager castService = CastManager.INSTANCE;

        if (castService.isReady()) {
            PlaylistManager playerState = PlaylistManager.instance;

            if (!playerState.isEmpty()) {
                final MediaItem currentMedia;

                // Mode ordinal 0 keeps the current item, 2 picks at random, and any other ordinal
                // steps forward. For example, with 3 items at index 2, the index becomes 3, is out
                // of range, and resets to 0.
                switch (castService.ringBuffer.mode.ordinal()) {
                    case 0:
                        currentMedia = playerState.currentItem;
                        break;
                    case 2:
                        currentMedia = playerState.getRandom();
                        break;
                    default:
                        if (playerState.isOutOfRange(++playerState.index)) {
                            playerState.index = 0;
                        }
                        currentMedia = playerState.getItem(playerState.index);
                        break;
                }
                // A null item returns before any caching or playback happens. In the sequential
                // case the index has already moved.
                if (currentMedia == null) {
                    return;
                }
                String url = currentMedia.url;
                AppExecutor executor = AppExecutor.INSTANCE;
                executor.runInBackground(new CacheTaskRunnable(url, 1));

                castService.setCurrentMedia(new MediaInfoProxy(currentMedia));

                castService.playMedia(new CommandCallback() {
                    @Override
                    public final void onError(ServiceCommandError error) {
                    }

                    @Override
                    public final void onSuccess() {
                        // The counter is incremented only while the stored boolean flag is false.
                        // It reads the current value, defaulting to 0, and writes back that value
                        // plus one.
                        boolean online = SharedPrefsHelper.getBoolean(BaseApp.instance.getApplicationContext(), Strings.decode("", ""), false);
                        if (!online) {
                            Context applicationContext = BaseApp.instance.getApplicationContext();
                            String key = Strings.decode("", "");
                            SharedPrefsHelper.putInt(applicationContext, SharedPrefsHelper.getInt(BaseApp.instance.getApplicationContext(), 0, Strings.decode("", "")) + 1, key);
                        }
                        CastManager service = CastManager.INSTANCE;
                        service.playbackState.active = false;
                    }
                });
            }
        }
    }

}
