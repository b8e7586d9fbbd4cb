/*
 * Checks a media item against the connected cast device. When the item passes, it is handed to
 * AppExecutor, which runs a DispatchTask on the main thread with this opener and the item.
 */
package app.browser;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.dispatch2.DispatchTask;
import app.dispatch.ListenerAdapter;
import app.media3.AppExecutor;
import app.media3.DefaultMediaItem;
import smart.tv.remote.control.roku.cast.CastManager;
import text.Strings;

public final class ItemOpener {
    public final Activity activity;
    public final Callback callback;

    public interface Callback {
    }

    public ItemOpener(FragmentActivity activity, ListenerAdapter callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void handleItem(final DefaultMediaItem item) {
        String connectedDeviceName = CastManager.instance.getConnectedServiceNames();
        // When the connected service names contain a marker string, only items from one exact host
        // with a non-empty url pass. Otherwise, any item with a non-empty url passes.
        boolean isMatchedDevice = connectedDeviceName != null && connectedDeviceName.contains(Strings.decode("", ""));
        if (isMatchedDevice) {
            // 该设备只处理指定来源且有地址的条目
            if (!item.host.equals(Strings.decode("", "")) || TextUtils.isEmpty(item.url)) {
                return;
            }
        } else if (TextUtils.isEmpty(item.url)) {
            return;
        }

        AppExecutor.instance.runOnMain(new DispatchTask(15, this, item));
    }
}
