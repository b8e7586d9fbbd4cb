/*
 * Runnable that captures a service, a notification id and a notification so the service's notify
 * call can be handed off and run later, on whichever thread executes this runnable.
 */
package foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationPoster implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotificationPoster(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    public final void run() {
        service.notify(notificationId, notification);
    }
}
