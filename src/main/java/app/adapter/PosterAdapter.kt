/*
 * Shows paged poster thumbnails from PlaybackInfo items. Each image is loaded from the item's tag
 * with a center crop and rounded corners whose radius is the simple_thumb_width dimension.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AppContextHolder
import app.browser.PlaybackInfo as WebMediaItem
import app.quickadapter.Adapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ResizeTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.MediaItem

class PosterAdapter : Adapter (R.layout.item_poster, null), LoadMoreModule {

    override fun convert (helper: BaseViewHolder, item: Any) {

        val mediaItem: MediaItem = item as WebMediaItem
        val path = mediaItem.tag
        // The application context ties Glide's request to the app rather than to an activity, so
        // loads are not paused or cleared with a screen's lifecycle.
        val context = AppContextHolder.getAppContext()

        ((Glide.with(context)
            .asDrawable()
            .load(path)
            .transform(CropTransform(), ResizeTransform(
                AppContextHolder.getAppContext().getResources().getDimensionPixelOffset(R.dimen.simple_thumb_width))) as RequestBuilder<*>))
            .into(helper.getView<ImageView>(R.id.image_thumb))
        // INVISIBLE rather than GONE hides the name but keeps its space in the layout.
        helper.getView<TextView>(R.id.text_name).setVisibility(View.INVISIBLE)

    }

}
