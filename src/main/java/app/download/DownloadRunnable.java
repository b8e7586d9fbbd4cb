/*
 * Runs a DownloadService's three download steps on the given Context, in order: prepare, start,
 * complete. Afterwards it sends an empty message 0 to the service's handler.
 */
package app.download;

import android.content.Context;

import ltd.zank.common.core.service.DownloadService;

public final class DownloadRunnable implements Runnable {
    public final DownloadService service;
    public final Context context;

    public DownloadRunnable(DownloadService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        DownloadService service = this.service;
        // An exception in any step skips the steps after it. It is printed and then swallowed, so
        // the thread running this never sees it.
        try {
            DownloadService.prepareDownload(service, context);
            DownloadService.startDownload(service, context);
            DownloadService.completeDownload(service, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        finally {
            // The handler is notified whether or not the steps succeeded.
            service.handler.sendEmptyMessage(0);
        }
    }
}
