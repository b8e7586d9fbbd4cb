/*
 * Listens for ad events on MainActivity. A shown ad refreshes the activity's content. A click
 * hides one of two layout areas in the fragment of the currently selected tab, and the area is
 * chosen by comparing two ReductStr strings.
 */
package app.ui2

import android.view.View
import ads.nativeview.AdEventListener2
import app.binding.DragPanelBinding
import app.binding.FormBinding
import app.binding.LinearListBinding
import app.binding.ListLayoutBinding
import app.binding.RemoteControlBinding2
import text.Strings as ReductStr
import smart.tv.remote.control.roku.activity.MainActivity

class MainActivityCallbacks(
    private val activity: MainActivity,
) : AdEventListener2 {

    override fun onAdShown() {
        activity.refreshContent()
    }

    override fun onAdFailed() {
    }

    /**
     * Five tab values are matched in turn. Any other tab value, or a null fragment for the matched
     * tab, leaves every view untouched.
     */
    override fun onAdClicked() {
        val tabContent = activity.selectedTab
        // selectedTab is compared with each Tab's value, not with the enum entry itself.
        if (tabContent == MainActivity.Tab.REMOTE.value) {
            val fragment = activity.remoteFragment
            if (fragment != null) {
                // isA picks which of the fragment's two areas is hidden, and each tab branch
                // repeats this pattern with its own binding type.
                val isA = ReductStr.get("", "") == ReductStr.get("", "")
                ReductStr.get("", "")
                // GONE removes the area from layout as well as hiding it. The cast is unchecked,
                // so a null or differently typed binding throws here, as it does in the Drag and
                // LinearList branches.
                if (isA) {
                    (fragment.binding as RemoteControlBinding2).linear3.visibility = View.GONE
                } else {
                    (fragment.binding as RemoteControlBinding2).linear2.visibility = View.GONE
                }
            }
        } else if (tabContent == MainActivity.Tab.FORM.value) {
            val form = activity.formFragment

            if (form != null) {
                val isA = ReductStr.get("", "") == ReductStr.get("", "")
                ReductStr.get("", "")

                // Unlike the Remote, Drag and LinearList branches, the Form and List branches cast
                // nullably and use safe calls, so a null binding is skipped silently.
                if (isA) {
                    (form.binding as FormBinding?)?.tabBar?.visibility = View.GONE
                } else {
                    (form.binding as FormBinding?)?.headerBar?.visibility = View.GONE
                }
            }
        } else if (tabContent == MainActivity.Tab.DRAG.value) {
            val drag = activity.dragFragment
            if (drag != null) {
                val isA = ReductStr.get("", "") == ReductStr.get("", "")
                ReductStr.get("", "")
                if (isA) {
                    (drag.binding as DragPanelBinding).linear2.visibility = View.GONE
                } else {
                    (drag.binding as DragPanelBinding).linear1.visibility = View.GONE
                }
            }
        } else if (tabContent == MainActivity.Tab.LINEAR_LIST.value) {
            val lq = activity.linearListFragment
            if (lq != null) {
                val isA = ReductStr.get("", "") == ReductStr.get("", "")
                ReductStr.get("", "")
                if (isA) {
                    (lq.binding as LinearListBinding).rowTwo.visibility = View.GONE
                } else {
                    (lq.binding as LinearListBinding).rowOne.visibility = View.GONE
                }
            }
        } else if (tabContent == MainActivity.Tab.LIST.value) {
            val listFragment = activity.listLayoutFragment
            if (listFragment != null) {
                val isA = ReductStr.get("", "") == ReductStr.get("", "")
                ReductStr.get("", "")
                if (isA) {
                    (listFragment.binding as ListLayoutBinding?)?.bottomLayout?.visibility = View.GONE
                } else {
                    (listFragment.binding as ListLayoutBinding?)?.topLayout?.visibility = View.GONE
                }
            }
        }
    }

    override fun onAdShowResult(success: Boolean) {
    }

    override fun onAdClose() {
    }
}
