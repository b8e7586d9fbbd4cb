/*
 * Runnable that stores a service and a notification id so the service's cancelNotification call
 * can run later, on whichever thread executes it.
 */
package foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotificationCanceller implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public NotificationCanceller(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    public final void run() {
        service.cancelNotification(notificationId);
    }
}
