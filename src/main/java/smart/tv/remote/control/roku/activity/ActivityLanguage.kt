/*
 * Shows the app's languages as a selectable list inside a screen whose header is built from a
 * ListItemBinding. createBinding inflates that binding, and setupViews casts it back to
 * ListItemBinding each time it touches a view. setupViews reads the current index from
 * MultiLanguageUtil and marks that row selected while filling languageItems. It then hands the
 * list to a SelectableItemAdapter and scrolls to the marked row. Header clicks go through
 * IdClickDispatcher and item clicks through CallbackDispatcher, both given this activity.
 */
package smart.tv.remote.control.roku.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import com.gyf.immersionbar.ImmersionBar
import app.adapter.SelectableItemAdapter
import app.remote.base.BaseRemoteActivity
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.async.CallbackDispatcher
import app.binding.ListItemBinding
import immersion.ImmersionHelper
import app.language.MultiLanguageUtil
import lifecycle.LifecycleBinder
import app.ui.listener.IdClickDispatcher
import model.ListItem
import androidx.core.content.ContextCompat as DrawableLoader
import smart.tv.remote.control.roku.R
import text.Strings
import theme.ThemeHelper
import app.views.ViewFinder
import views.ViewBinder

class ActivityLanguage : BaseRemoteActivity<LayoutBinding>() {

    var languageAdapter: SelectableItemAdapter? = null

    /**
     * Stays DEFAULT_INDEX until setupViews replaces it with the index stored by MultiLanguageUtil.
     */
    var selectedIndex = DEFAULT_INDEX
    val languageItems = ArrayList<ListItem>()

    /**
     * Has 13 entries, each the same drawable, indexed by the same position as languageLabels.
     */
    val flagIds = IntArray(13) { R.drawable.language_flag }
    val languageLabels = arrayOf(Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""))

    override fun createBinding(): LayoutBinding {
        val binding = ListItemBinding.inflate(layoutInflater, null)
        Strings.decode("", "")
        return binding
    }

    override fun setupViews() {
        super.setupViews()
        (binding as ListItemBinding).separator.layoutParams.height = ImmersionBar.getStatusBarHeight(this)
        ImmersionHelper.bind(this)
        ThemeHelper.bind(this)
        (binding as ListItemBinding).icon.visibility = View.VISIBLE
        (binding as ListItemBinding).imageView.visibility = View.GONE
        (binding as ListItemBinding).rowThree.visibility = View.GONE
        (binding as ListItemBinding).rowOne.visibility = View.GONE
        (binding as ListItemBinding).title.setText(R.string.language)
        (binding as ListItemBinding).icon.setOnClickListener(IdClickDispatcher(this, 1))

        // Clearing first keeps a repeated setupViews call from adding the rows twice.
        languageItems.clear()
        val currentIndex = MultiLanguageUtil.getCurrentIndex(this)
        selectedIndex = currentIndex

        val languageNames = MultiLanguageUtil.getLanguageNames()
        MultiLanguageUtil.setSelectedLanguage(selectedIndex, this)

        // Both fixed arrays are read at each name's index, so languageNames must have no more than
        // 13 entries.
        for (index in languageNames.indices) {
            val languageName = languageNames[index]
            val flagResId = flagIds[index]
            val languageCode = languageLabels[index]
            // Only the row whose index equals currentIndex is created selected. For example, with
            // currentIndex 2, only the third item gets true.
            languageItems.add(ListItem(languageName, languageCode, index, currentIndex == index))
        }

        (binding as ListItemBinding).list.layoutManager = LinearLayoutManager(this, 1, false)

        val dividerDrawable = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val dividerDrawableOrNull = DrawableLoader.getDrawable(this, R.drawable.divider_item)
        // The divider keeps its default drawable when R.drawable.divider_item does not resolve.
        if (dividerDrawableOrNull != null) {
            dividerDrawable.setDrawable(dividerDrawableOrNull)
        }
        (binding as ListItemBinding).list.addItemDecoration(dividerDrawable)

        // The adapter receives the same languageItems list that the loop filled.
        val adapter = SelectableItemAdapter(languageItems)
        languageAdapter = adapter

        adapter.itemListener = CallbackDispatcher(this, 7)

        (binding as ListItemBinding).list.adapter = adapter
        (binding as ListItemBinding).list.scrollToPosition(selectedIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewBinder.bind(this)
        LifecycleBinder.bind(this)
    }

    override fun onResume() {
        super.onResume()
        ViewFinder.logScreen(this, Strings.decode("", ""))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
