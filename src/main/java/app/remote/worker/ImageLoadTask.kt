/*
 * Runs one of three jobs chosen by kind; the third downloads an image over HTTP, decodes it and
 * hands a scaled or cropped bitmap to an AdImageUtils.IconCallback. A 200 reply is decoded and
 * either scaled to a width from a dimension resource when flag is set, or cropped when tall. A 302
 * reply starts a new task on its own thread for the Location URL, and any other reply or exception
 * is reported through AdImageUtils.postCallback. The fields hold different objects per kind, and
 * run casts them back.
 */
package app.remote.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.fragment.app.X6f_2
import app.ads.util.AdImageUtils
import app.analytics2.BitmapUtils
import app.async.DispatchRunnable
import com.inmobi.media.A4
import com.inmobi.media.D1
import com.inmobi.media.U7
import com.inmobi.media.W7
import com.inmobi.media.Y1
import com.inmobi.media.f8
import app.logging.Logger2 as Logger
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ImageLoadTask : Runnable {
    /**
     * 0 and 1 forward the fields to U7.a and Y1.a; any other value reads first as the URL, second
     * as a Context and third as the callback.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val flag: Boolean
    val third: Any?

    constructor(first: A4, second: String, flag: Boolean, third: D1) {
        kind = 1
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
    }

    /**
     * The caller's kind decides how run casts the untyped fields, so placing objects in the wrong
     * slots fails there with a ClassCastException.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    override fun run() {
        when (kind) {
            0 -> {
                U7.a(first as W7, flag, second as U7, third as f8)
            }
            1 -> {
                Y1.a(first as A4, second as String, flag, third as D1)
            }
            else -> {
                loadIcon(first as String, second as Context, third as AdImageUtils.IconCallback)
            }
        }
    }

    private fun loadIcon(imageUrl: String, context: Context, iconCallback: AdImageUtils.IconCallback) {
        var url: URL? = null
        var healthUrlConnection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        try {
            url = URL(imageUrl)
            healthUrlConnection = url.openConnection() as HttpURLConnection
            // Connecting may take 10 s and reading 30 s; a timeout throws into the catch, which
            // posts the failure callback.
            healthUrlConnection.connectTimeout = 10000
            healthUrlConnection.readTimeout = 30000
            healthUrlConnection.requestMethod = "GET"
            val responseCode = healthUrlConnection.responseCode
            if (responseCode == 200) {
                inputStream = healthUrlConnection.inputStream
                var bitmap = BitmapFactory.decodeStream(inputStream)
                // A null, recycled or zero-sized decode counts as a failure.
                if (bitmap != null && !bitmap.isRecycled && bitmap.width != 0 && bitmap.height != 0) {
                    var result: Bitmap? = null
                    if (flag) {
                        // Both axes are scaled by the dimension divided by the bitmap width, so
                        // the result has the dimension's width: a 96 px dimension and a 192x150
                        // bitmap give 0.5 and 96x75.
                        var scaleSize: Float = context.resources.getDimension(2131166440) / bitmap.width
                        result = BitmapUtils.scale(bitmap, scaleSize, scaleSize)
                        if (result == null || result.isRecycled) {
                            AdImageUtils.postCallback(iconCallback)
                        } else {
                            AdImageUtils.runOnMainThread(X6f_2(16, iconCallback, result))
                        }
                    } else {
                        // Tall images are cropped: 100x90 gives 0.9 and is cropped, while 100x80
                        // gives exactly 0.8 and is kept.
                        if (bitmap.height.toFloat() / bitmap.width > 0.8f) {
                            Logger.getInstance()
                            Logger.log("Bitmap height / weight > 0.8f, do crop")
                            bitmap = BitmapUtils.crop(bitmap)
                        }
                        if (bitmap == null || bitmap.isRecycled) {
                            AdImageUtils.postCallback(iconCallback)
                        } else {
                            AdImageUtils.runOnMainThread(DispatchRunnable(19, iconCallback, bitmap))
                        }
                    }
                } else {
                    AdImageUtils.postCallback(iconCallback)
                }
            } else if (responseCode == 302) {
                // Only 302 is followed; other redirect codes such as 301 reach the failure branch.
                // A missing Location, or one equal to the current URL, is reported as a failure.
                val redirectUrl = healthUrlConnection.getHeaderField("Location")
                if (TextUtils.isEmpty(redirectUrl) || redirectUrl == imageUrl) {
                    AdImageUtils.postCallback(iconCallback)
                } else {
                    // The new task gets kind 2 with the same flag, context and callback, and this
                    // call returns without notifying the callback itself.
                    val loadTask = ImageLoadTask(redirectUrl, flag, context, iconCallback, 2)
                    Thread(loadTask).start()
                }
            } else {
                AdImageUtils.postCallback(iconCallback)
            }
            healthUrlConnection.disconnect()
        } catch (e: Throwable) {
            e.printStackTrace()
            AdImageUtils.postCallback(iconCallback)
        } finally {
            // The stream is closed on every outcome; a close error is only printed.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
