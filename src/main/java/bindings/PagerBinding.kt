package bindings

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout

/** Views of a tabbed pager page: its root and its tab strip. */
class PagerBinding(private val rootView: View, @JvmField val tabs: Tabs) : ViewBinding {

    class Tabs(@JvmField val layout: TabLayout) {
        fun select(index: Int) {
            layout.getTabAt(index)?.select()
        }
    }

    override fun getRoot(): View = rootView
}
