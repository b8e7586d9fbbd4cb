/*
 * Lists ConnectableDevice entries as RecyclerView rows built on BaseAdapter2. createViewHolder
 * inflates item_image_text_pair, looks up six child views in turn and wraps them in an
 * ImageTextPairBinding. If any view is missing, it throws a NullPointerException naming the first
 * missing id. onBindViewHolder fills the friendly name, a subtitle from the connected service
 * names and a device-type image chosen by matching that subtitle. It also sets a marker icon
 * driven by selectedName and shows or hides text2 depending on DeviceMatcher. Clicks go through
 * DeviceClickListener, which reaches back into this adapter for the item and its itemListener.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.ImageTextPairBinding
import app.device2.DeviceMatcher
import util.StringUtils as StringMatcher
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import text.Strings as FrameeAdjust
import app.views.ViewFinder as ViewLookup
import com.connectsdk.device.ConnectableDevice
import smart.tv.remote.control.roku.R
import ui.shadow.ShadowDrawable.ShadowDrawables as ShadowDrawable

/**
 * The activity is kept only as a Context, used for the ripple background made on each bind.
 */
class DeviceAdapter(context: FragmentActivity) : BaseAdapter2<ConnectableDevice, ImageTextPairBinding>() {
    val context: Context
    /**
     * Friendly name of the device whose row shows the marker icon, with null meaning no row shows
     * it. The match is by name, so two devices with the same friendly name both show the marker,
     * and a change shows only when rows are bound again.
     */
    var selectedName: String? = null

    init {
        FrameeAdjust.decode("", "")
        this.context = context
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        FrameeAdjust.decode("", "")
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_image_text_pair, parent, false)
        // Id of the first child view that could not be found
        var missingIdRes = R.id.click_layout
        // Each successful lookup moves missingIdRes to the next id before trying it, so leaving
        // the nesting early keeps the id that failed. For example, a layout without device_image
        // throws with device_image's name.
        if (ViewLookup.findChildById(view, R.id.click_layout) as LinearLayout? != null) {
            missingIdRes = R.id.device_text_1
            val text1View = ViewLookup.findChildById(view, R.id.device_text_1) as AppCompatTextView?
            if (text1View != null) {
                missingIdRes = R.id.device_image
                val imageView = ViewLookup.findChildById(view, R.id.device_image) as AppCompatImageView?
                if (imageView != null) {
                    missingIdRes = R.id.device_icon
                    val iconView = ViewLookup.findChildById(view, R.id.device_icon) as ImageView?
                    if (iconView != null) {
                        missingIdRes = R.id.device_text_2
                        val text2View = ViewLookup.findChildById(view, R.id.device_text_2) as AppCompatTextView?
                        if (text2View != null) {
                            missingIdRes = R.id.device_text_3
                            val text3View = ViewLookup.findChildById(view, R.id.device_text_3) as AppCompatTextView?
                            if (text3View != null) {
                                // The root view is cast to ConstraintLayout, so a different root
                                // type fails here with ClassCastException instead of the
                                // NullPointerException below.
                                val binding = ImageTextPairBinding(
                                    view as ConstraintLayout,
                                    text1View,
                                    imageView,
                                    iconView,
                                    text2View,
                                    text3View
                                )
                                FrameeAdjust.decode("", "")
                                return BindingViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name of the id, which is appended to the
        // exception message.
        val missingId = view.getResources().getResourceName(missingIdRes)
        throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The unchecked cast holds because createViewHolder only ever builds holders around
        // ImageTextPairBinding.
        val charViewHolder = holder as BindingViewHolder<ImageTextPairBinding>
        FrameeAdjust.decode("", "")
        val itemView = charViewHolder.itemView
        // The background is set on every bind, so recycled rows get it as well.
        itemView.setBackground(ShadowDrawable.createSmallRipple(context))
        val item = getItem(position) as ConnectableDevice
        val binding = charViewHolder.binding
        binding.text1.setText(item.getFriendlyName())
        // A new listener is attached on each bind. It reads the holder's adapter position when
        // clicked, not the position bound here, so it follows items that have moved.
        charViewHolder.itemView.setOnClickListener(DeviceClickListener(charViewHolder, this))
        val subtitle: String? = item.getConnectedServiceNames()
        val logListView = binding.text3
        // A null or empty subtitle takes the else branch, which leaves no IP suffix and shows the
        // generic dev_other image.
        if (!TextUtils.isEmpty(subtitle)) {
            // When the subtitle matches this pattern, the IP address is appended in parentheses:
            // subtitle S and address A give "S(A)".
            if (StringMatcher.matches(
                    subtitle!!,
                    FrameeAdjust.decode("", ""),
                    false
                )
            ) {
                logListView.setText(subtitle + "(" + item.getIpAddress() + ")")
            } else {
                logListView.setText(subtitle)
            }
            // Device type icon chosen from the connected service names
            var imageRes: Int = R.drawable.dev_other
            // The first pattern that matches picks the image. If none of the first three match and
            // the fourth does, imageRes stays dev_other. The last two patterns are tried only when
            // the fourth does not match.
            if (StringMatcher.matches(
                    subtitle,
                    FrameeAdjust.decode("", ""),
                    false
                )
            ) {
                imageRes = R.drawable.dev_chrome
            } else if (StringMatcher.matches(
                    subtitle,
                    FrameeAdjust.decode("", ""),
                    false
                )
            ) {
                imageRes = R.drawable.dev_roku
            } else if (StringMatcher.matches(
                    subtitle,
                    FrameeAdjust.decode("", ""),
                    false
                )
            ) {
                imageRes = R.drawable.dev_samsung_tv
            } else if (!StringMatcher.matches(
                    subtitle,
                    FrameeAdjust.decode("", ""),
                    false
                )
            ) {
                if (StringMatcher.matches(
                        subtitle,
                        FrameeAdjust.decode("", ""),
                        false
                    )
                ) {
                    imageRes = R.drawable.dev_tubio_tv
                } else if (StringMatcher.matches(
                        subtitle,
                        FrameeAdjust.decode("", ""),
                        false
                    )
                ) {
                    imageRes = R.drawable.dev_lg_tv
                }
            }
            binding.image.setImageResource(imageRes)
        } else {
            logListView.setText(FrameeAdjust.decode("", ""))
            binding.image.setImageResource(R.drawable.dev_other)
        }
        // The null check keeps a device with a null friendly name from showing the marker when
        // nothing is selected.
        if (selectedName != null && selectedName == item.getFriendlyName()) {
            binding.icon.setVisibility(View.VISIBLE)
        } else {
            // INVISIBLE keeps the icon's space, so the row's layout does not shift between
            // selected and unselected.
            binding.icon.setVisibility(View.INVISIBLE)
        }
        FrameeAdjust.decode("", "")
        val list = binding.text2
        val isConnect: Boolean = DeviceMatcher.matchesDeviceIdentity(item)
        // GONE removes text2 from the layout entirely when DeviceMatcher matches this device;
        // otherwise it is shown.
        list.setVisibility(if (isConnect) View.GONE else View.VISIBLE)
    }
}
