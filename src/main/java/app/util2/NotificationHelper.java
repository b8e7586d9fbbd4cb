/*
 * Posts a high-importance notification through the application instance and records that one was
 * shown. Both show methods build the same title, text, icons and notification ID and differ only
 * in the intent a tap opens: one opens WelcomeActivity with two extras, and the other starts
 * MainActivity in a new or reset task. Each creates its channel first on Android O and later,
 * posts the notification, logs an analytics event and then sets AppStateHolder.notificationShown.
 */
package app.util2;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import app.analytics.Analytics;
import androidx.core.app.NotificationCompat;
import smart.tv.remote.control.roku.activity.MainActivity;
import smart.tv.remote.control.roku.activity.WelcomeActivity;
import smart.tv.remote.control.roku.base.BaseApp;
import state.AppStateHolder;
import text.Strings;

public final class NotificationHelper {

    public static final String extraFromKey = Strings.text("", "");
    public static final String channelName = Strings.text("", "");

    /**
     * Null gives false rather than a NullPointerException, because it is checked before the
     * lifecycle calls.
     */
    public static boolean isActivityValid(Activity act) {
        return act != null && !act.isFinishing() && !act.isDestroyed();
    }

    public static void showWelcomeNotification() {
        NotificationManager manager = (NotificationManager) BaseApp.instance.getSystemService(channelName);

        Intent intent = new Intent(BaseApp.instance, WelcomeActivity.class);
        intent.putExtra(Strings.text("", ""), false);
        intent.putExtra(extraFromKey, channelName);

        // FLAG_IMMUTABLE stops whoever fires the PendingIntent from filling in or changing the
        // wrapped intent. Apps targeting Android 12 and later must state mutability explicitly.
        PendingIntent pIntent = PendingIntent.getActivity(
                BaseApp.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from API 26. Creating one again with the same ID does not reset the
        // importance the user picked, so calling this on every show is fine. Below API 26 the
        // builder's channel ID is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(Strings.text("", ""), channelName, NotificationManager.IMPORTANCE_HIGH);
            chan.setShowBadge(true);
            manager.createNotificationChannel(chan);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApp.instance, Strings.text("", ""));
        // The title comes from a format string resource filled with a second string resource.
        // showMainNotification uses the same resources.
        builder.setContentTitle(String.format(BaseApp.instance.getString(2131821091), BaseApp.instance.getString(2131820596)));
        builder.setContentText(BaseApp.instance.getString(2131821017));
        builder.setStyle(new NotificationCompat.BigTextStyle());
        builder.setSmallIcon(2131231212);
        builder.setLargeIcon(BitmapFactory.decodeResource(BaseApp.instance.getResources(), 2131231212));
        builder.setAutoCancel(true);
        builder.setContentIntent(pIntent);

        // Because the ID is fixed at 100, a later notify from either show method replaces this
        // notification instead of adding another.
        manager.notify(100, builder.build());
        Analytics.logEvent(BaseApp.instance, Strings.text("", ""), Strings.text("", ""));
        // Set only after notify returns, so an exception while posting leaves the flag unchanged.
        AppStateHolder.notificationShown = true;
    }

    public static void showMainNotification() {

        NotificationManager notificationManager = (NotificationManager) BaseApp.instance
                .getSystemService(channelName);

        Intent notificationIntent = new Intent(Strings.text("", ""));
        notificationIntent.addCategory(Strings.text("", ""));
        notificationIntent.setComponent(
                new ComponentName(BaseApp.instance, MainActivity.class));
        // NEW_TASK is needed because the start comes from the application context rather than an
        // Activity. RESET_TASK_IF_NEEDED resets the existing task when it is brought to the front.
        notificationIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PendingIntent openAppPendingIntent = PendingIntent.getActivity(
                BaseApp.instance, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            Strings.text("", ""),
                            channelName,
                            NotificationManager.IMPORTANCE_HIGH
                    );
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(BaseApp.instance, Strings.text("", ""));
        notificationBuilder.setContentTitle(String.format(BaseApp.instance.getString(2131821091), BaseApp.instance.getString(2131820596)));
        notificationBuilder.setContentText(BaseApp.instance.getString(2131821017));
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
        notificationBuilder.setSmallIcon(2131231212);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(BaseApp.instance.getResources(), 2131231212));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(openAppPendingIntent);

        // Uses the same ID 100 as showWelcomeNotification, so only the most recently posted of the
        // two stays visible.
        notificationManager.notify(100, notificationBuilder.build());
        Analytics.logEvent(BaseApp.instance, Strings.text("", ""), Strings.text("", ""));
        AppStateHolder.notificationShown = true;
    }
}
