/*
 * Binds channel entries (MediaItem) into a thumbnail row showing the title, a formatted duration
 * and an image loaded through Glide. createViewHolder inflates the row, checks that six child
 * views exist and wraps three of them in a RelativeImageTextBinding. onBindViewHolder fills those
 * views and hands the holder to the base adapter's attachClickListener.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.billing.listener.AppUtils
import app.binding.RelativeImageTextBinding
import app.media.thumbs.MediaPath
import smart.tv.remote.control.roku.cast.MediaItem as ChannelInfo
import app.media3.MediaUtils
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import text.Strings
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ResizeTransform
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import smart.tv.remote.control.roku.R

class ChannelListAdapter : BaseAdapter2<ChannelInfo, RelativeImageTextBinding>() {

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {

        val rootView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.tv_channel_item_layout, parent, false)
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.image_thumb
        val icon = ViewFinder.find(rootView, R.id.image_thumb) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.channel_name
            val channelName = ViewFinder.find(rootView, R.id.channel_name) as TextView?
            if (channelName != null) {
                missingId = R.id.is_fav
                // The favourite label, inner layout and play icon are only checked for presence
                // and are not kept in the binding; a layout lacking any of them still fails here.
                if ((ViewFinder.find(rootView, R.id.is_fav) as TextView?) != null) {
                    missingId = R.id.layout_
                    if ((ViewFinder.find(rootView, R.id.layout_) as LinearLayout?) != null) {
                        missingId = R.id.play_icon
                        if ((ViewFinder.find(rootView, R.id.play_icon) as ImageView?) != null) {
                            missingId = R.id.txt_duration
                            val txtDuration = ViewFinder.find(rootView, R.id.txt_duration) as TextView?
                            if (txtDuration != null) {
                                val binding = RelativeImageTextBinding((rootView as RelativeLayout),
                                    icon, channelName, txtDuration)
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here, with missingId naming the first view that was absent; the
        // exception message carries that view's resource name.
        val resourceName = rootView.getResources().getResourceName(missingId)
        throw NullPointerException(Strings.of("", "") + resourceName)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {

        val viewHolder = holder as BindingViewHolder<*>
        val item = getItem(position)
        // Null items, or items that are not MediaItem instances, leave the recycled row showing
        // whatever it held before.
        val channelInfo = if (item is ChannelInfo) item else null
        if (channelInfo != null) {
            val binding = viewHolder.binding as RelativeImageTextBinding
            binding.value.setText(channelInfo.title)
            val formatDuration = MediaUtils.formatDuration(channelInfo.duration)
            // After the duration text is set, Glide loads the thumbnail from a MediaPath built on
            // the URL and shows default_image until it arrives. CenterCrop runs before the rounded
            // corners, so the corners are cut from the already cropped image. The corner radius is
            // 6 dp, converted to pixels for the screen density.
            binding.label.setText(formatDuration)
            ((Glide.with(viewHolder.itemView.getContext())
                .load(MediaPath(channelInfo.url))
                .placeholder(R.drawable.default_image) as RequestBuilder<*>)
                .transform(CropTransform(),
                    ResizeTransform(AppUtils
                        .dpToPx(viewHolder.itemView.getContext(), 6.0f))) as RequestBuilder<*>)
                .into(binding.icon)
            // Click handling is left to the base adapter; the cast only fixes the binding type it
            // expects.
            attachClickListener(viewHolder as BindingViewHolder<RelativeImageTextBinding>)
        }

    }

}
