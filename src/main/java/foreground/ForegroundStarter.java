/*
 * Runnable that puts a SystemForegroundService into the foreground with a stored notification id
 * and notification, choosing the startForeground overload by platform version.
 */
package foreground;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final int foregroundType;
    public final Notification notification;

    public ForegroundStarter(SystemForegroundService service, int notificationId, Notification notification, int foregroundType) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundType = foregroundType;
    }

    @Override
    public final void run() {
        // API 29 added the overload that takes a foreground service type; earlier releases accept
        // only id and notification, so foregroundType is not used there.
        if (Build.VERSION.SDK_INT >= 29) {
            this.service.startForeground(this.notificationId, this.notification, this.foregroundType);
        } else {
            this.service.startForeground(this.notificationId, this.notification);
        }
    }
}
