/*
 * Shows found cast devices as cards placed across a horizontally scrolling strip, with one card
 * per device. onViewReady copies the activity-scoped view model's device list into devices. It
 * then calls updateTitle to write the count, and canvasCircleDevices to measure the scroll view
 * and lay out cards in a repeating eight-slot pattern using absolute margins. addDeviceCard
 * inflates each card and bindCard styles it, and addDeviceCard also records the card's left margin
 * in scrollOffset, which the layout then uses to choose start or centred gravity. As a connection
 * listener, the fragment handles a single event and stores its device unless the event reports a
 * disconnect or timeout.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.AutoSizeableTextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import app.ads.ClickHandler
import app.analytics.AppContextHolder
import app.binding.TabStripBinding
import app.core.DeviceManager
import app.coroutines.ActivityCoroutine
import app.remote.base.BaseFragment
import app.remote.viewmodel.DeviceListViewModel
import text.Strings as StringDecoder
import app.ui.handlers.ClickDispatcher
import app.ui.listener.ActionClickListener
import app.util2.CoroutineExtensions
import app.util2.ViewUtils
import com.connectsdk.device.ConnectableDevice
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.ConnectEvent
import smart.tv.remote.control.roku.cast.ConnectListener

class NewUserSearchResultFragment : BaseFragment<TabStripBinding>(), ConnectListener.ConnectEventListener {

    companion object {
        const val startIndex = 0

        /**
         * Appends an empty square view of spacerSize to the card strip, marginLeft from its start
         * edge, and does nothing once the binding is gone.
         */
        private fun addSpacerView(fragment: NewUserSearchResultFragment, spacerSize: Int, marginLeft: Int) {
            fragment.binding?.rightTab?.let {
                val view = View(AppContextHolder.getContext())
                view.layoutParams = FrameLayout.LayoutParams(spacerSize, spacerSize).apply {
                    marginStart = marginLeft
                }
                it.addView(view)
            }
        }

        /**
         * Turns on uniform auto-sizing for the card's name text, with the dimension passed as
         * minSize used as the upper bound and a fixed dimension as the lower bound, in 1-pixel
         * steps. Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel sizes from
         * getDimensionPixelSize.
         */
        private fun applyAutoSizeText(view: View, context: Context, minSize: Int ) {
            val textView = view.findViewById<AppCompatTextView>( 2131362122)!!
            val step = 1
            val minSizeSp = context.resources.getDimensionPixelSize(2131166441)
            val maxSizeSp = context.resources.getDimensionPixelSize(minSize)
            // On older releases, only views implementing AutoSizeableTextView accept the type
            // call; the compat configuration below is applied in every case.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
                textView.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            } else if (textView is AutoSizeableTextView) {
                textView.setAutoSizeTextTypeWithDefaults(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSizeSp, maxSizeSp, step, 0)
        }

        /**
         * Inflates one card, binds it for the 1-based index, sizes it itemSize square at the given
         * margins and adds it to the strip. Any failure is printed and that card is skipped, so
         * the layout loop keeps going.
         */
        private fun addDeviceCard(
            fragment: NewUserSearchResultFragment,
            index: Int,
            itemSize: Int,
            marginLeft: Int,
            marginTop: Int
        ) {
            try {
                val view = LayoutInflater.from(fragment.requireContext())
                    .inflate(2131558576, null)
                fragment.bindCard(view, index)

                val params = FrameLayout.LayoutParams(itemSize, itemSize).apply {
                    marginStart = marginLeft
                    topMargin = marginTop
                }
                view.layoutParams = params
                // scrollOffset ends up as the left margin of the last card added whose index is
                // not 2 mod 4; canvasCircleDevices adds cellMainSize to it to estimate the content
                // width.
                if (index % 4 != 2) {
                    fragment.scrollOffset = marginLeft
                }
                fragment.binding?.rightTab?.addView(view)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    val viewModel: DeviceListViewModel by activityViewModels<DeviceListViewModel>()
    var resultsLoaded = false
    /**
     * Left margin of the most recently placed card, set by addDeviceCard. It is saved across
     * recreation and used to place trailing spacers and to pick the strip's gravity.
     */
    var scrollOffset = 0
    /**
     * Devices in card order: card index i shows devices[i - 1]. The list is filled from the view
     * model only while it is empty.
     */
    val devices = ArrayList<ConnectableDevice>()

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the last card offset so a recreated fragment starts with it; onCreate reads it
        // back with the same key.
        outState.putInt(StringDecoder.decode("", ""), scrollOffset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            scrollOffset = it.getInt(StringDecoder.decode("", ""))
        }
    }

    /**
     * Inflates the strip layout and resolves each required child in turn; the first missing child
     * aborts with a NullPointerException naming that view's resource entry.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TabStripBinding {
        val view = inflater.inflate(2131558562, container, false)
        // Tracks the id of the first required child that could not be found.
        var missingId = 2131362060
        val firstFrame = DeviceManager.findChildViewById(view, 2131362060) as FrameLayout?
        if (firstFrame != null) {
            missingId = 2131362074
            if (DeviceManager.findChildViewById(view, 2131362074) as AppCompatTextView? != null) {
                missingId = 2131362076
                val secondFrame = DeviceManager.findChildViewById(view, 2131362076) as FrameLayout?
                if (secondFrame != null) {
                    missingId = 2131362121
                    val scrollView = DeviceManager.findChildViewById(view, 2131362121) as HorizontalScrollView?
                    if (scrollView != null) {
                        missingId = 2131362230
                        val textView = DeviceManager.findChildViewById(view, 2131362230) as AppCompatTextView?
                        if (textView != null) {
                            missingId = 2131363181
                            val dividerView = DeviceManager.findChildViewById(view, 2131363181)
                            if (dividerView != null) {
                                missingId = 2131363281
                                val firstLabel = DeviceManager.findChildViewById(view, 2131363281) as TextView?
                                if (firstLabel != null) {
                                    missingId = 2131363282
                                    val secondLabel = DeviceManager.findChildViewById(view, 2131363282) as TextView?
                                    if (secondLabel != null) {
                                        return TabStripBinding(
                                            view as ConstraintLayout,
                                            firstFrame,
                                            secondFrame,
                                            scrollView,
                                            textView,
                                            dividerView,
                                            firstLabel,
                                            secondLabel
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup failed, because it is advanced just before
        // each lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun onViewReady() {
        // Sizes the divider to the status bar height so the content starts below the bar.
        binding!!.dividerView.layoutParams?.let {
            it.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            binding!!.dividerView.layoutParams = it
        }

        // Copying only when empty lets a re-created view keep the list it already shows; a null
        // view model value adds no devices.
        if (devices.isEmpty()) {
            val deviceList = viewModel.devices.value as List<ConnectableDevice>?
            devices.addAll(deviceList ?: mutableListOf())
        }

        binding?.leftTab?.setOnClickListener(ActionClickListener(this, 10))
        binding?.labelB?.setOnClickListener(ClickDispatcher(this, 13))
        binding?.labelA?.setOnClickListener(ClickHandler(this, 13))

        // Both the title and the cards read devices, so they run after it is filled.
        updateTitle()
        canvasCircleDevices()

        ViewUtils.hide(binding?.labelB)
        ViewUtils.hide(binding?.labelA)
    }

    fun updateTitle() {
        // Uses one string for exactly one device and another for every other count, including
        // zero, and formats the count into it.
        binding?.titleText?.let { textView ->
            val pluralRes = if (devices.size == 1)  2131820757 else  2131820758
            val devicesText = getString(pluralRes, devices.size.toString())
            textView.text = devicesText
        }
    }

    /**
     * Rebuilds the whole card strip inside the activity coroutine scope, so it can wait for layout
     * before measuring.
     */
    fun canvasCircleDevices() {
        CoroutineExtensions.launchInScope(ActivityCoroutine.scopeOf(this)) {
            val scrollView2 = binding?.scrollView
            // Waiting for a posted frame lets the scroll view report its measured size instead of
            // zero.
            scrollView2?.let { ViewUtils.awaitPost(it) }
            // The dimension resources are used only when the binding is gone.
            val containerWidth = binding?.scrollView?.width
                ?: AppContextHolder.getContext().resources.getDimensionPixelSize(2131165861)
            val containerHeight = binding?.scrollView?.height
                ?: AppContextHolder.getContext().resources.getDimensionPixelSize(2131165931)
            // Clearing first makes repeated calls replace cards instead of duplicating them; it
            // runs before the empty check, so an empty list leaves the strip blank.
            binding?.rightTab?.removeAllViews()
            // Example with a scroll view 500 px tall and 1000 px wide: cellMainSize 200,
            // cellDiagonalSize 180, marginLeft0 184, marginLeftStep 60, marginTop0 36,
            // marginTopStep 10, hSpread 30, vSpread 40.
            val cellMainSize = (containerHeight * 0.4).toInt()
            val cellDiagonalSize = (containerHeight * 0.36).toInt()
            val marginLeft0 = (containerWidth * 0.184).toInt()
            val marginLeftStep = (containerWidth * 0.06).toInt()
            val marginTop0 = (cellMainSize * 0.18).toInt()
            val marginTopStep = (cellMainSize * 0.05).toInt()
            val hSpread = (cellMainSize * 0.15).toInt()
            val vSpread = (cellMainSize * 0.2).toInt()
            // Each group of eight is shifted right by two main cards, two diagonal cards and four
            // marginTop0 gaps; in the example, 400 + 360 + 144 = 904.
            val groupSpacing = (cellMainSize * 2 + cellDiagonalSize * 2) + marginTop0 * 4
            val spacerSize = AppContextHolder.getContext().resources.getDimensionPixelSize(2131165724)
            if (devices.isEmpty()) return@launchInScope
            // Cards are placed in a repeating pattern of eight positions per group.
            for (index in 1..devices.size) {
                // Indices 1 to 7 give group 0 with positions 1 to 7. Index 8 gives group 1 and
                // position 0, which the else branch pulls back into group 0 with group - 1, so
                // each group g covers indices 8g+1 to 8g+8.
                val group = index / 8
                val pos = index % 8
                when (pos) {
                    1 -> {
                        val marginLeft = marginLeft0 + group * groupSpacing
                        // A lone card is centred vertically, less spacerSize; with the example
                        // height, that gives (500 - 200) / 2 - spacerSize.
                        val marginTop = if (devices.size == 1) {
                            (containerHeight - cellMainSize) / 2 - spacerSize
                        } else {
                            marginTopStep
                        }
                        addDeviceCard(this@NewUserSearchResultFragment, index, cellMainSize, marginLeft, marginTop)
                        if (devices.size == 1) {
                            // addDeviceCard has just set scrollOffset to this card's left margin,
                            // so the spacer sits one card width past it.
                            addSpacerView(this@NewUserSearchResultFragment, marginLeft0, scrollOffset + cellMainSize)
                        }
                    }
                    // In the example, group 0 places this card at left 60 and top 10 + 200 + 30 =
                    // 240, below the first card.
                    2 -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellDiagonalSize,
                        marginLeftStep + group * groupSpacing,
                        marginTopStep + cellMainSize + hSpread
                    )
                    3 -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellMainSize,
                        marginLeftStep + cellDiagonalSize + marginTop0 + group * groupSpacing,
                        cellDiagonalSize + vSpread
                    )
                    4 -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellDiagonalSize,
                        marginLeft0 + cellMainSize + marginTop0 + group * groupSpacing,
                        0
                    )
                    5 -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellMainSize,
                        marginLeft0 + cellMainSize + cellDiagonalSize + marginTop0 * 2 + group * groupSpacing,
                        marginTopStep + marginTop0
                    )
                    6 -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellDiagonalSize,
                        marginLeftStep + cellMainSize + cellDiagonalSize + marginTop0 * 2 + group * groupSpacing,
                        marginTopStep + cellMainSize + hSpread + marginTop0
                    )
                    7 -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellMainSize,
                        marginLeftStep + cellDiagonalSize * 2 + cellMainSize + marginTop0 * 3 + group * groupSpacing,
                        cellDiagonalSize + vSpread + marginTop0
                    )
                    else -> addDeviceCard(
                        this@NewUserSearchResultFragment,
                        index,
                        cellDiagonalSize,
                        marginLeft0 + cellMainSize * 2 + cellDiagonalSize + marginTop0 * 3 + (group - 1) * groupSpacing,
                        marginTop0
                    )
                }
            }
            // Adds a trailing spacer past the last card, only for the wide layout.
            val updateGravityAndSpacer: (isWide: Boolean) -> Unit = { isWide ->
                if (isWide) {
                    addSpacerView(this@NewUserSearchResultFragment, marginLeft0, scrollOffset + cellMainSize)
                }
            }
            // Estimated content width is the last recorded left margin plus one main card. For
            // example, scrollOffset 900 and cellMainSize 200 give 1100, which is at least 0.9 ×
            // 1000, so the strip is start-aligned; smaller content is centred.
            val contentWidth = cellMainSize + scrollOffset
            if (contentWidth >= containerWidth * 0.9) {
                val params = binding?.rightTab?.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.START
                binding?.rightTab?.layoutParams = params
                updateGravityAndSpacer(true)
            } else {
                val params = binding?.rightTab?.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.CENTER
                binding?.rightTab?.layoutParams = params
                updateGravityAndSpacer(false)
            }
        }
    }

    /**
     * Wires the click and long-click listeners, styles the card by its 1-based index and writes
     * the matching device name.
     */
    private fun bindCard(container: View, index: Int) {
        container.setOnClickListener(DeviceItemClickListener(index, this, container))

        container.setOnLongClickListener(CardLongClickListener())
        // Odd and even cards get different maximum text sizes.
        if (index % 2 == 1) {
            applyAutoSizeText(container, requireContext(), 2131166501 )
        } else {
            applyAutoSizeText(container, requireContext(), 2131166489)
        }

        val rootLayout = container.findViewById<ConstraintLayout>( 2131362116)!!
        val iconView = container.findViewById<AppCompatImageView>( 2131362117)!!

        // Styles repeat every four cards; remainders 0 and 2 share a background but use different
        // icons.
        when (index % 4) {
            0 -> {
                rootLayout.setBackgroundResource(2131231096)
                iconView.setImageResource(2131231095)
            }
            1 -> {
                rootLayout.setBackgroundResource(2131231098)
                iconView.setImageResource(2131231097)
            }
            2 -> {
                rootLayout.setBackgroundResource(2131231096)
                iconView.setImageResource(2131231099)
            }
            3 -> {
                rootLayout.setBackgroundResource(2131231094)
                iconView.setImageResource(2131231093)
            }
        }
        val deviceIndex = index - 1
        try {
            // The guard stops index 0, or an index past the list, from reading devices; a null
            // friendlyName shows as empty text.
            if (deviceIndex < devices.size && index >= 1) {
                val nameTextView = container.findViewById<AppCompatTextView>( 2131362122)!!
                val deviceName = devices[deviceIndex].friendlyName ?: ""
                nameTextView.text = deviceName
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unregisters itself on the first event, so only one connection result is handled per
     * registration. For any type other than DISCONNECTED or TIMEOUT, the event's nested device is
     * stored in DeviceManager.device when present.
     */
    override fun onEvent(e: ConnectEvent) {
        CastManager.removeDeviceListener(this)
        if (e.type != ConnectEvent.Type.DISCONNECTED && e.type != ConnectEvent.Type.TIMEOUT) {
            val deviceId = e.device
            if (deviceId?.device != null) {
                DeviceManager.device = deviceId.device
            }
        }
    }
}
