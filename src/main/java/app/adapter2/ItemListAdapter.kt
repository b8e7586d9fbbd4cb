/*
 * Binds rows of GeoTagData to one of five view types keyed by EventType code. HEADER and TIME rows
 * fill text, images and a status border. AD and SECONDARY_AD rows hand their container to
 * AdManager or ReferrerProvider to show a cached ad or load a new one. The refresh methods find
 * the last row of an ad type and rebind it, so an ad slot can be redrawn without touching the rest
 * of the list. The shared setStatusBackground colors a row's border from the ordinal of its
 * source.
 */
package app.adapter2

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.analytics.AppContextHolder
import app.attribution.ReferrerProvider
import app.billing.ConnectionChecker
import app.geotag.model.EventType
import app.geotag.model.GeoTagData
import app.matches.DateHelper
import ads.nativeview.ResetStateLambda
import ads.nativeview.RetryLoadLambda
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import text.Strings
import base.BaseItemAdapter
import smart.tv.remote.control.roku.R
import ads.AdManager
import java.util.ArrayList
import java.util.Calendar

class ItemListAdapter(activity: FragmentActivity, datas: ArrayList<Any?>) :
    BaseItemAdapter(datas) {
    val activity: Activity
    /**
     * Passed as the first argument of every loadImage call in convert. When true, each image view
     * shows its fallback icon instead of the row's image string.
     */
    var imageEnabled = false

    /** The rows of the list, each a match, a group header or an ad slot. */
    @Suppress("UNCHECKED_CAST")
    val items: MutableList<GeoTagData> get() = data as MutableList<GeoTagData>

    /**
     * Registers one fixed integer in layoutMap under each of the five EventType codes that convert
     * handles.
     */
    init {
        this.activity = activity
        layoutMap.value.put(EventType.HEADER.code, 2131558601)
        layoutMap.value.put(EventType.TIME.code, 2131558600)
        layoutMap.value.put(EventType.AD.code, 2131558598)
        layoutMap.value.put(EventType.SECONDARY_AD.code, 2131558599)
        layoutMap.value.put(EventType.OTHER.code, 2131558595)
    }

    /**
     * Shared by HEADER and TIME rows. A null or empty image string skips loading entirely, even
     * when only progressIcon would be shown. Exceptions are printed and swallowed.
     */
    fun loadImage(
        isImagePicker: Boolean,
        imageView: ImageView,
        image: String?,
        progressIcon: Int
    ) {
        try {
            if (image == null || image.isEmpty()) return

            // In this branch, image only has to be non-empty, and progressIcon itself is what gets
            // loaded.
            if (isImagePicker) {
                val context = AppContextHolder.getContext()
                Glide.with(context)
                    .load(progressIcon)
                    .into(imageView)
            } else {
                val context = AppContextHolder.getContext()
                // The string is parsed as a Uri, and progressIcon serves as the placeholder while
                // the Uri loads.
                Glide.with(context)
                    .load(Uri.parse(image))
                    .placeholder(progressIcon).into(imageView)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val data = item as GeoTagData
        // The branch is chosen by the holder's view type, so item must be a GeoTagData whose type
        // matches one of these codes. A type outside the five codes leaves the row untouched.
        if (holder.getItemViewType() == EventType.HEADER.code) {
            val address: String = data.address
            if (address.length > 0)
                // An empty address leaves the label's current text in place.
                holder.setText(R.id.watermark_label_tv, address)
            loadImage(
                imageEnabled,
                holder.getView(R.id.input_number_iv),
                data.focalLength,
                DateHelper.statusIconRes(data.iso)
            )
            setStatusBackground(holder, data)
        } else if (holder.getItemViewType() == EventType.TIME.code) {
            // The row's timestamp, in milliseconds, is read into a Calendar in the device's
            // default time zone before the hour and minute are taken out.
            val c: Calendar = Calendar.getInstance()
            c.setTimeInMillis(data.timestamp)
            val time = java.lang.String.format(
                "",
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE)
            )
            holder.setText(2131363383, time)
            var model = data.model
            if (model.length > 0)
                holder.setText(R.id.watermark_camera_name_text, model)
            var len = data.lens
            if (len.length > 0)
                holder.setText(R.id.watermark_lens_name_text, len)
            loadImage(
                imageEnabled,
                holder.getView(R.id.watermark_camera_name_iv),
                data.software,
                R.drawable.ic_camera_loader
            )
            loadImage(
                imageEnabled,
                holder.getView(R.id.watermark_lens_name_iv),
                data.exposure,
                R.drawable.ic_camera_loader
            )
            val icon: ImageView = holder.getView(R.id.watermark_time_status_iv)
            // The status icon shows a check when the data is enabled and a cross otherwise.
            val iconDrawable =
                if (data.enabled) R.drawable.ic_check_circle else R.drawable.ic_close
            try {
                icon.setImageResource(iconDrawable)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            setStatusBackground(holder, data)
        } else if (holder.getItemViewType() == EventType.AD.code) {
            val adLayout: ViewGroup = holder.getView(R.id.ad_layout)
            // The container is hidden or shown by shouldShowAd before any loading. It is already
            // visible when canShowAd and the connection check decide whether to fill it.
            adLayout.setVisibility(if (!AdManager.getInstance().shouldShowAd()) View.GONE else View.VISIBLE)
            val adHelper: AdManager = AdManager.getInstance()
            Strings.log("", "")
            if (activity != null && adHelper.canShowAd(activity) && !ConnectionChecker.isRestricted()) {
                // A cached ad is shown first, and the adapter asks for a new load only when
                // showCached returns false.
                if (!adHelper.adCache.showCached(ResetStateLambda(adHelper))) {
                    adHelper.loadAd(activity, adLayout)
                }
            }
        } else if (holder.getItemViewType() == EventType.SECONDARY_AD.code) {
            // Follows the same steps as the AD branch but uses ReferrerProvider and
            // RetryLoadLambda. Each early return leaves the container as set by shouldShowAd.
            val ximageNative: ViewGroup = holder.getView(R.id.ad_image)
            ximageNative.setVisibility(if (!ReferrerProvider.getInstance().shouldShowAd()) View.GONE else View.VISIBLE)
            val imageAdHelper: ReferrerProvider = ReferrerProvider.getInstance()
            Strings.log("", "")
            if (activity == null || !imageAdHelper.canShowAd(activity)) {
                return
            }
            if (ConnectionChecker.isRestricted()) {
                return
            }
            if (imageAdHelper.adCache.showCached(RetryLoadLambda(imageAdHelper))) {
                return
            }
            imageAdHelper.loadAd(activity, ximageNative)
        }
    }

    /**
     * Scans every row and keeps the last index whose kind is SECONDARY_AD. With two such rows at 3
     * and 9, only 9 is rebound, and nothing happens if none exist.
     */
    fun refreshAdItem() {
        var position = -1
        for ((i, data) in data.withIndex() ) {
            if ((data as GeoTagData).kind == EventType.SECONDARY_AD.code) {
                position = i
            }
        }
        if (position != -1)
            notifyItemChanged(position)
    }

    /**
     * Works like refreshAdItem, but matches the AD kind instead of SECONDARY_AD.
     */
    fun refreshCalendarItem() {
        var position = -1
        for ((i, data) in data.withIndex() ) {
            if ((data as GeoTagData).kind == EventType.AD.code) {
                position = i
            }
        }
        if (position != -1)
            notifyItemChanged(position)
    }

    companion object {
        /**
         * Throws NullPointerException when data is null.
         */
        fun setStatusBackground(holder: BaseViewHolder, data: GeoTagData?) {
            val statusView: View = holder.getView(R.id.watermark_status_view)
            // The border follows the position of the item's source in its enum
            val ordinal: Int = data!!.source.ordinal
            // Ordinals 0 to 3 map to green, yellow, orange and red borders. Any higher ordinal
            // leaves the view's background unchanged.
            if (ordinal == 0) {
                statusView.setBackgroundResource(R.drawable.green_border_rounders)
            } else if (ordinal == 1) {
                statusView.setBackgroundResource(R.drawable.yellow_border_rounders)
            } else if (ordinal == 2) {
                statusView.setBackgroundResource(R.drawable.orange_border_rounders)
            } else if (ordinal == 3) {
                statusView.setBackgroundResource(R.drawable.red_border_rounders)
            }
        }
    }
}
