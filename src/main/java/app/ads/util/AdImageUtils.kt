/*
 * Shows a native ad's icon in its NativeAdView. A drawable is used directly, a URI is loaded on a
 * new background thread, and otherwise the icon view is hidden. Results from the background load
 * are applied under the caller-supplied lock. postCallback and runOnMainThread move work onto the
 * main thread, running it inline when already there.
 */
package app.ads.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.OJ_2
import app.feedback.TaskRunnable
import app.remote.worker.ImageLoadTask
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * 广告图标加载工具
 */
object AdImageUtils {

    /** 加载完成/失败的回调 */
    interface IconCallback {
        /**
         * The callback built in loadNativeIcon applies this bitmap to the icon view under the
         * caller's lock.
         */
        fun onIconLoaded(bitmap: android.graphics.Bitmap)
        fun onIconUnavailable()
    }

    /**
     * 加载广告图标。
     *
     * @param context  上下文
     * @param nativeAd AdMob NativeAd 对象
     * @param adView   AdMob NativeAdView
     * @param lock     同步锁
     */
    @JvmStatic
    fun loadNativeIcon(
        context: Context,
        nativeAd: NativeAd,
        adView: NativeAdView,
        lock: Any
    ) {
        val icon = nativeAd.icon
        // With no icon, or an icon view that is not an ImageView, the view is hidden if present
        // and nothing is loaded.
        if (icon == null || adView.iconView !is ImageView) {
            adView.iconView?.visibility = View.GONE
            return
        }

        val iconView = adView.iconView as ImageView

        // 1. 尝试用 drawable
        if (icon.drawable != null) {
            // An available drawable takes precedence over the URI, so no loading thread starts.
            iconView.setImageDrawable(icon.drawable)
            return
        }

        // 2. 尝试用 URI 异步加载
        val uri = icon.uri
        if (uri != null) {
            val urlStr = uri.toString()
            val listener = object : IconCallback {
                override fun onIconLoaded(bitmap: android.graphics.Bitmap) {
                    // Each view update holds the caller's lock and catches exceptions, so a
                    // failure only prints a stack trace.
                    synchronized(lock) {
                        try {
                            iconView.setImageBitmap(bitmap)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onIconUnavailable() {
                    synchronized(lock) {
                        try {
                            iconView.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // A new thread starts on every call, and no reference to it is kept here.
            Thread(ImageLoadTask(urlStr, true, context, listener, 2)).start()
            return
        }

        // 3. 都失败 -> 隐藏
        iconView.visibility = View.GONE
    }

    @JvmStatic
    fun postCallback(callback: IconCallback?) {
        // A null callback is ignored.
        callback ?: return
        runOnMainThread(TaskRunnable(callback, 20))
    }

    @JvmStatic
    fun runOnMainThread(r: Runnable) {
        // If the looper check throws, the code treats the thread as not main and posts the work.
        val isMain = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e: Exception) {
            e.printStackTrace(); false
        }
        // Runs inline on the main thread; otherwise posts to the main looper.
        if (isMain) r.run() else Handler(Looper.getMainLooper()).post(OJ_2(r, 13))
    }
}
