/*
 * Opens a single-choice debug popup under the clicked view. The popup lists three strings and
 * checks the index stored in DebugPrefs. Item clicks go to PopupItemClickListener together with a
 * DebugCallback built from that index. The popup widens to fit its longest entry. The check is
 * applied only after show(), because the popup's list view exists only while it is showing.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import app.adapter.SwitchListAdapter
import app.billing.listener.AppUtils
import androidx.core.content.ContextCompat as ColorResolver
import text.Strings as ReductStr
import app.util2.ActivityUtils
import app.util2.PopupItemClickListener
import prefs.DebugPrefs
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.DebugActivity
import java.lang.ref.WeakReference

class DebugPopupClickListener(
    private val activity: DebugActivity,
) : SwitchListAdapter.CheckedListenerBase() {

    override fun onClick(view: View) {
        ReductStr.get("", "")
        val key = ReductStr.get("", "")
        // A missing key gives 0, so the first entry is checked by default.
        val currentValue = synchronized(DebugPrefs::class.java) {
            DebugPrefs.getPreferences(activity).getInt(key, 0)
        }
        val testItems = arrayOf(ReductStr.get("", ""), ReductStr.get("", ""), ReductStr.get("", ""))
        val callback = DebugCallback(currentValue, activity)

        // The item listener holds the activity and the popup only weakly.
        val weakActivity = WeakReference<android.content.Context>(activity)
        val popup = ListPopupWindow(activity)
        val popupRef = WeakReference(popup)
        popup.anchorView = view

        // 自适应宽度：测量实际文字宽度
        val tmpView = LayoutInflater.from(activity).inflate(R.layout.quantity_spinner_dropdown_item_black, null) as TextView
        val paint = tmpView.paint
        var maxTextWidth = 0f
        for (item in testItems) {
            val w = paint.measureText(item)
            if (w > maxTextWidth) maxTextWidth = w
        }
        val padding = AppUtils.dpToPx(tmpView.context, 32f).toInt()
        val textWidth = (maxTextWidth + padding).toInt()
        // Example: an anchor of 200px, text of 150px and padding of 64px give 214, so the width
        // becomes 214 and an offset of -14 shifts the popup left.
        if (textWidth > view.width) {
            popup.width = textWidth
            popup.horizontalOffset = view.width - textWidth // 右边缘对齐
        }
        popup.setVerticalOffset(AppUtils.dpToPx(activity, 8f))
        popup.isModal = true // setModal(true) also makes the popup focusable
        popup.setAdapter(ArrayAdapter(activity, R.layout.quantity_spinner_dropdown_item_black, testItems))
        popup.setOnItemClickListener(PopupItemClickListener(weakActivity, callback, popupRef))
        popup.setListSelector(ColorResolver.getDrawable(activity, R.drawable.list_selector_default))

        // If the popup is not shown, isShowing stays false and no row is checked below.
        if (ActivityUtils.isActivityAlive(activity)) {
            popup.show()
        }

        // 设置选中状态
        popup.listView?.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        // A stored value outside 0..2 checks nothing.
        if (currentValue in testItems.indices) {
            val listView = popup.listView
            if (popup.isShowing && listView != null) {
                popup.setSelection(currentValue)
                listView.setSelection(currentValue)
                if (listView.choiceMode != AbsListView.CHOICE_MODE_NONE) {
                    listView.setItemChecked(currentValue, true)
                }
            }
        }
    }
}
