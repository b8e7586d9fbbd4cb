/*
 * Handles a click on an item of a list popup. While the context is still referenced, it writes the
 * clicked position through DebugPrefs unless the position equals the callback's code, printing any
 * exception. It then dismisses the popup if that is still referenced. Both are held weakly, so a
 * collected context skips the write and a collected popup skips the dismiss.
 */
package app.util2

import android.content.Context
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow as h_2
import app.ui2.DebugCallback
import prefs.DebugPrefs
import text.Strings
import java.lang.ref.WeakReference

internal class PopupItemClickListener(private val activityRef: WeakReference<Context>,
                                      callback: DebugCallback,
                                      private val popupRef: WeakReference<h_2>) :
    AdapterView.OnItemClickListener {

    private val listener: DialogActionListener = callback

    override fun onItemClick(adapterView: AdapterView<*>?,
                             view: View?,
                             position: Int,
                             id: Long) {
        if (activityRef.get() != null) {
            // The field was assigned from a DebugCallback, so this cast always succeeds and
            // smart-casts the field for the lines below.
            listener as DebugCallback

            val debugActivity = listener.debugActivity
            // Choosing the position that is already current writes nothing.
            if (position != listener.code) {
                try {
                    DebugPrefs.putInt3(debugActivity, position, Strings.decode("", ""))
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val popup = popupRef.get()
        if (popup != null) {
            popup.dismiss()
        }
    }
}
