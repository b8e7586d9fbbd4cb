// Stands in for the maker's download service (ltd.zank.common): its three steps do nothing;
// [handler] takes the message the caller sends when they end.
package ltd.zank.common.core.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DownloadService {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static void prepareDownload(DownloadService service, Context context) {
    }

    public static void startDownload(DownloadService service, Context context) {
    }

    public static void completeDownload(DownloadService service, Context context) {
    }
}
