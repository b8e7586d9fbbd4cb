/*
 * Runs as a parameterless callback for a player fragment. It first stops the fragment's ad. When
 * the cast manager has a current media item, it opens a status sheet listing the playlist queue,
 * building that sheet once and caching it on the fragment. When the current media's copy is not a
 * MediaItem, it opens a popup with the cover URL instead. The sheet's views are bound by hand: the
 * layout is inflated and each required child is looked up, and a missing one throws. After the UI
 * work, whenever the fragment has an activity, it runs a signature comparison and then records the
 * action with the usage tracker.
 */
package app.ui

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ListAdapterState
import app.binding.LinearTextImageListBinding
import app.browser.PopupWidget
import app.media3.PlaylistManager
import app.media3.ReorderCallback
import app.media3.StopClickListener
import app.integrity.IntegrityCheck as SignatureGuard
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.StatusSheet
import smart.tv.remote.control.roku.widget.MyLinearLayoutManager
import text.Strings
import app.analytics2.SessionTracker as UsageTracker

class ChannelFavoriteDialogAction(
    private val fragment: PlayerFragment
) : () -> Unit {

    /**
     * The signature check and usage tracking at the end run even when no media is current, as long
     * as the fragment is attached to an activity.
     */
    override fun invoke() {
        fragment.stopAd()

        val castManager = CastManager.instance
        val currentMedia = castManager.currentMedia
        if (currentMedia != null) {
            val coverUrl = currentMedia.getCoverUrl()
            // Only MediaItem copies get the queue sheet; any other media type goes to the popup
            // branch, which uses the cover URL read before this test.
            if (currentMedia.copy() is MediaItem) {
                val activity = fragment.getActivity()
                if (activity != null) {
                    val playlistManager = PlaylistManager.instance
                    // The queue is copied into a new list for the size test, and an empty queue
                    // only shows a toast.
                    val copy = ArrayList(playlistManager.queue)
                    if (copy.size < 1) {
                        Toast.makeText(activity, fragment.getString(2131820999), Toast.LENGTH_SHORT).show()
                    } else {
                        // The sheet is built only when fragment.castSession is null; later
                        // invocations reuse the stored sheet and only refresh its contents.
                        if (fragment.castSession == null) {
                            val callback = CastResultCallback(fragment)
                            val nn = StatusSheet(activity, callback)
                            val inflater = LayoutInflater.from(nn.context)
                            val view = inflater.inflate(2131558605, null, false)

                            // resId holds the id currently being looked up, so the thrown
                            // exception can name the resource of the missing view.
                            var resId = 2131362089
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131362089)
                            if (title == null) {
                                val resourceName = view.resources.getResourceName(resId)
                                throw NullPointerException(Strings.decode("", "") + resourceName)
                            }
                            resId = 2131362549
                            val clear = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362549)
                            if (clear == null) {
                                val resourceName = view.resources.getResourceName(resId)
                                throw NullPointerException(Strings.decode("", "") + resourceName)
                            }
                            resId = 2131362550
                            // This child is only checked for presence; the binding built below
                            // does not keep it.
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362550) == null) {
                                val resourceName = view.resources.getResourceName(resId)
                                throw NullPointerException(Strings.decode("", "") + resourceName)
                            }
                            resId = 2131362881
                            val list = ViewBindings.findChildViewById<RecyclerView>(view, 2131362881)
                            if (list == null) {
                                val resourceName = view.resources.getResourceName(resId)
                                throw NullPointerException(Strings.decode("", "") + resourceName)
                            }

                            // The cast requires the inflated root to be a LinearLayout; it becomes
                            // both the binding root and the sheet's content view.
                            val layout = view as LinearLayout
                            val binding2 = LinearTextImageListBinding(layout, title, clear, list)
                            nn.binding = binding2
                            nn.setContentView(layout)
                            val callback2 = StopClickListener(nn)
                            nn.binding.icon.setOnClickListener(callback2)
                            val layoutManager = MyLinearLayoutManager(1)
                            nn.binding.list.setLayoutManager(layoutManager)
                            val context2 = nn.context
                            val callback3 = nn.callback
                            // The adapter is stored as the sheet's picker before the touch helper
                            // is created, because the helper is written into the picker
                            // afterwards.
                            val l = ListAdapterState(context2, nn, callback3)
                            nn.picker = l
                            nn.binding.list.setAdapter(l)
                            val reorderCallback = ReorderCallback(nn)
                            // Row dragging is driven by ReorderCallback, and the same helper is
                            // also stored on the adapter.
                            val helper = ItemTouchHelper(reorderCallback)
                            helper.attachToRecyclerView(nn.binding.list)
                            val picker = nn.picker
                            picker?.touchHelper = helper
                            fragment.castSession = nn
                        }

                        // The block above assigns the field whenever it was null, so on each
                        // invocation with a non-empty queue this branch normally runs.
                        val castSession = fragment.castSession as StatusSheet?
                        if (castSession != null) {
                            val picker = castSession.picker
                            if (picker != null) {
                                // The adapter's list is replaced in place with a fresh copy of the
                                // queue, and then the whole adapter is redrawn.
                                val newList = ArrayList(playlistManager.queue)
                                val items = picker.items
                                items.clear()
                                items.addAll(newList)
                                picker.notifyDataSetChanged()
                            }
                            val sheetPicker = castSession.picker
                            sheetPicker?.notifyDataSetChanged()
                            castSession.updateStatusIcon()
                            castSession.show()
                            castSession.updateCount()

                            // Scrolls to the row whose url equals the current cover URL. For
                            // example, with 12 items and a match at index 9, remaining is 3, so
                            // the controller state is set to 3.
                            val itemList = castSession.picker?.items
                            if (itemList != null) {
                                // The !! relies on currentMedia still being non-null, as it was at
                                // the start of this call.
                                val currentCoverUrl = castManager.currentMedia!!.getCoverUrl()
                                var index = 0
                                while (index < itemList.size) {
                                    val itemUrl = (itemList[index] as MediaItem).url
                                    if (currentCoverUrl == itemUrl) {
                                        castSession.binding.list.scrollToPosition(index)
                                        val remaining = itemList.size - index
                                        // Only a match in the last four rows changes the
                                        // controller state; a match at index 7 of 12 leaves
                                        // remaining at 5 and does nothing further.
                                        if (remaining < 5) {
                                            if (castSession.controller == null) {
                                                castSession.ensureController()
                                            }
                                            castSession.controller!!.state = 3
                                        }
                                        // The loop stops at the first match, so later rows with
                                        // the same URL are never reached.
                                        break
                                    }
                                    ++index
                                }
                            }
                        }
                    }
                }
            } else {
                val popup = PopupWidget(fragment.getActivity())
                popup.listener = androidx.fragment.app.g_2(fragment, 13)
                // The popup receives the cover URL that was read before the type test.
                popup.show(coverUrl)
            }
        }

        // This runs whichever branch above was taken, including when there was no current media.
        val activity2 = fragment.getActivity()
        if (activity2 != null) {
            // Compares a slice of the value from SignatureGuard with the expected bytes;
            // a mismatch or any error fails hard.
            try {
                // Reads a fixed character range from the value returned for the activity; a
                // shorter value makes substring throw, and the catch turns that into a failure.
                val slice = SignatureGuard.readSignature(activity2).substring(1119, 1150)
                val bytes1 = slice.toByteArray(Charsets.UTF_8)
                val bytes2 = "".toByteArray(Charsets.UTF_8)
                // Which comparison runs depends on whether the current time in milliseconds is
                // even.
                if (System.currentTimeMillis() % 2L == 0L) {
                    // Only a prefix of random length is compared on this path.
                    val last = SignatureGuard.random.nextInt(0, bytes1.size / 2)
                    var isEqual = true
                    var i = 0
                    while (i <= last) {
                        if (bytes1[i] != bytes2[i]) {
                            isEqual = false
                            break
                        }
                        ++i
                    }
                    if (!isEqual) {
                        SignatureGuard.fail()
                    }
                } else if (!bytes2.contentEquals(bytes1)) {
                    SignatureGuard.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureGuard.fail()
            }
            // The action is recorded after the check, and only when the fragment has an activity.
            UsageTracker.onAction(activity2)
        }
    }
}
