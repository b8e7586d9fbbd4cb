/*
 * Bottom sheet whose header icon reflects the CastManager play mode and whose title shows an item
 * count in parentheses. updateStatusIcon maps the mode to an icon and saves a matching number in
 * shared preferences: 0 for normal, 1 for repeat, 2 for shuffle. updateCount chooses which list to
 * count from the type of the current media. binding is lateinit, so it must be assigned before
 * either update method runs.
 */
package smart.tv.remote.control.roku.cast

import app.adapter.ListAdapterState
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.widget.FrameLayout
import app.media3.PlaylistManager
import app.media3.SelectionModel
import app.media3.VideoEntry
import prefs.SharedPrefsHelper
import app.ui.CastResultCallback
import smart.tv.remote.control.roku.R
import text.Strings
import app.util2.DimensionUtils
import app.binding.LinearTextImageListBinding
import smart.tv.remote.control.roku.cast.PlaybackModeState as RingBuffer

class StatusSheet(activity: FragmentActivity, resultCallback: CastResultCallback) : BottomSheetDialog(
    activity, R.style.SplitRoundedSheet
) {
    @JvmField
    var picker: ListAdapterState? = null
    lateinit var binding: LinearTextImageListBinding
    /**
     * Holds the FragmentActivity passed in and is used for resources in onCreate; updateStatusIcon
     * uses the dialog's getContext() instead.
     */
    @JvmField
    val context: Context
    /**
     * Holds the CastResultCallback passed to the constructor, typed as a list-adapter callback.
     */
    @JvmField
    val callback: ListAdapterState.Callback

    init {
        this.context = activity
        this.callback = resultCallback
    }

    /** The sheet's BottomSheetBehavior (state 3 = expanded); null until [ensureController]. */
    var controller: BottomSheetBehavior<FrameLayout>? = null

    fun ensureController() {
        controller = behavior
    }

    fun updateStatusIcon() {
        val state = CastManager.instance.ringBuffer.mode
        // Any mode other than these three leaves both the icon and the saved value unchanged.
        when (state) {
            RingBuffer.Mode.REPEAT -> {
                binding.icon.setImageResource(2131231168)
                val key = Strings.decode("", "")
                SharedPrefsHelper.putInt2(getContext(), 1, key)
            }

            RingBuffer.Mode.NORMAL -> {
                binding.icon.setImageResource(2131231169)
                val key_1 = Strings.decode("", "")
                SharedPrefsHelper.putInt2(getContext(), 0, key_1)
            }

            RingBuffer.Mode.SHUFFLE -> {
                binding.icon.setImageResource(2131231170)
                val key_2 = Strings.decode("", "")
                SharedPrefsHelper.putInt2(getContext(), 2, key_2)
            }

            else -> {
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val window = window
        if (window != null) {
            // Window setup happens on attach rather than in onCreate, and it is skipped when there
            // is no window.
            DimensionUtils.setupWindow(window)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            window.navigationBarColor = context.resources.getColor(R.color.black)
        }
    }

    fun updateCount() {
        val text: String
        // Video media counts the selection model's items, while any other media, including none,
        // counts the playlist; for example, three selected videos give the title "(3)".
        if (CastManager.instance.currentMedia is VideoEntry) {
            val count = (SelectionModel.instance.items.size)
            text = "(" + count + ")"
        } else {
            val count = PlaylistManager
                .items.size
            text = "(" + count + ")"
        }
        binding.title.text = (text)
    }
}
