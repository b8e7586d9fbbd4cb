package player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.app.NotificationCompat
import app.media3.MediaItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.LocalControlReceiver
import text.Strings

/**
 * The media notification of the background service while something is cast to the TV: title and
 * artwork of [update]'s media, and play/pause, stop and close buttons. It keeps [service] in the
 * foreground; CastServiceController takes it out on release.
 */
class ErrorReporter(@JvmField val service: Service) {

    @JvmField
    var callback: CustomTarget<Bitmap>? = null

    /** Shows (or refreshes) the notification for [media]; null takes it away. */
    fun update(media: MediaItem?) {
        if (media == null) {
            callback = null
            service.stopForeground(true)
            return
        }
        show(build(media, null))
        val cover = media.getCoverUrl() ?: return
        val target = object : CustomTarget<Bitmap>(ARTWORK_SIZE, ARTWORK_SIZE) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (callback === this) {
                    show(build(media, resource))
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        callback = target
        try {
            Glide.with(service.applicationContext).asBitmap().load(cover).into(target)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun build(media: MediaItem, artwork: Bitmap?): Notification {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val playing = CastManager.isPlaying
        val builder = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle(media.getTitle())
            .setContentText(media.getDescription())
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(
                if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play,
                if (playing) Strings.decode("", "") else Strings.decode("", ""),
                control(Strings.decode("", ""), 2)
            )
            .addAction(android.R.drawable.ic_menu_close_clear_cancel, Strings.decode("", ""), control(Strings.decode("", ""), 0))
            .setDeleteIntent(control(Strings.decode("", ""), 1))
        if (artwork != null) {
            builder.setLargeIcon(artwork)
        }
        val launch = service.packageManager.getLaunchIntentForPackage(service.packageName)
        if (launch != null) {
            builder.setContentIntent(
                PendingIntent.getActivity(service, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        return builder.build()
    }

    private fun control(action: String, requestCode: Int): PendingIntent {
        val intent = Intent(service, LocalControlReceiver::class.java).setAction(action)
        return PendingIntent.getBroadcast(
            service, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun show(notification: Notification) {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            } else {
                service.startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            // Not allowed in the foreground now (e.g. started from the background): show it plainly.
            e.printStackTrace()
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        const val NOTIFICATION_ID = 1001
        @JvmField val CHANNEL_ID = Strings.decode("", "")
        @JvmField val CHANNEL_NAME = Strings.decode("", "")
        const val ARTWORK_SIZE = 256
    }
}
