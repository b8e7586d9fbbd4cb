/*
 * Shows DeviceInfo items as image rows on BaseAdapter2, loading each image with Glide.
 * createViewHolder inflates item_image_text and checks five child views in order, throwing a
 * NullPointerException with the resource name of the first one missing. Otherwise it wraps them in
 * an ImageTextBinding. onBindViewHolder loads the item's ipAddress into the image view and marks
 * the view selected when the device is connected. It then attaches ImageItemClickListener to the
 * row and ImageClickListener to the image itself.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.ImageTextBinding
import app.connect.DeviceInfo
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import app.remote.base.ImageClickListener
import text.Strings as FrameeAdjust
import app.views.ViewFinder as ViewLookup
import com.bumptech.glide.Glide
import smart.tv.remote.control.roku.R

class ImageAdapter(context: FragmentActivity) : BaseAdapter2<DeviceInfo, ImageTextBinding>() {
    /**
     * The activity kept as a Context, passed to Glide.with for each image load.
     */
    val context: Context

    var selectedPosition: Int = 0

    init {
        FrameeAdjust.decode("", "")
        this.context = context
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        FrameeAdjust.decode("", "")
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.item_image_text, parent, false)
        // Every lookup has its own throw after its block, so a failure reports exactly that id.
        // The only return is reached once all five views are found.
        val image_view = ViewLookup.findChildById(view, R.id.image_view) as ImageView?
        if (image_view != null) {
            val view2 = ViewLookup.findChildById(view, R.id.cardView) as CardView?
            if (view2 != null) {
                val image_text = ViewLookup.findChildById(view, R.id.image_text) as AppCompatTextView?
                if (image_text != null) {
                    val icon = ViewLookup.findChildById(view, R.id.icon) as ImageView?
                    if (icon != null) {
                        val clickLayout =
                            ViewLookup.findChildById(view, R.id.click_image) as ImageView?
                        if (clickLayout != null) {
                            // The root is cast to ConstraintLayout, so another root type throws
                            // ClassCastException here.
                            val holder =
                                ImageTextBinding(view as ConstraintLayout, image_view, image_text, icon, clickLayout)
                            FrameeAdjust.decode("", "")
                            return BindingViewHolder(holder)
                        }
                        val missingId = view.getResources()
                            .getResourceName(R.id.click_image)
                        throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
                    }
                    val missingId = view.getResources().getResourceName(R.id.icon)
                    throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
                }
                val missingId = view.getResources().getResourceName(R.id.image_text)
                throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
            }
            val missingId = view.getResources().getResourceName(R.id.cardView)
            throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
        }
        val missingId = view.getResources().getResourceName(R.id.image_view)
        throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val itemHolder = holder as BindingViewHolder<ImageTextBinding>

        FrameeAdjust.decode("", "")
        val deviceInfo = getItem(position) as DeviceInfo?

        if (deviceInfo != null) {
            // The ipAddress string is handed to Glide as the load source.
            val imageUrl = deviceInfo.ipAddress
            val imageBinding = itemHolder.binding
            val binding = Glide.with(context)
                .load(imageUrl)
            // into replaces any earlier Glide request on the same view, so a recycled row does not
            // end up showing the previous item's image.
            binding.into(imageBinding.imageView)
            itemHolder.itemView.setOnClickListener(ImageItemClickListener(itemHolder, this))
            val imageView = imageBinding.imageView
            // Selected state follows connected and is set on every bind, so recycled rows do not
            // keep an old state.
            imageBinding.imageView.setSelected(deviceInfo.connected)
            // The image view gets its own click listener, so taps on the image are consumed there
            // and do not reach the row's ImageItemClickListener.
            imageBinding.imageView.setOnClickListener(
                ImageClickListener(this, itemHolder, imageView)
            )
        }
    }
}
