/*
 * Shows a debug list of ad setup state: createBinding checks the image_list layout for its three
 * needed views, then setupViews fills items and attaches an OptionsAdapter over that same list.
 * Each of the three rows pairs a title with the comma-trimmed join of the AdsBootstrap names whose
 * matching flag is set. When the adapter reports a confirm, reloadItems clears and rebuilds the
 * list in place and notifies the adapter, so the shown rows follow AdsBootstrap's current arrays.
 */
package smart.tv.remote.control.roku.activity

import app.adapter.OptionsAdapter
import androidx.viewbinding.ViewBindings
import app.adapter.OptionsAdapter.OnConfirmListener
import app.adapter.OptionsAdapter.OptionItem
import ads2.AdsBootstrap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remote.base.BaseRemoteActivity
import app.binding.ImageListBinding
import app.ads.ClickHandler
import text.FieldAppender as StringAppender
import smart.tv.remote.control.roku.R
import text.Strings

class DebugAdsActivity : BaseRemoteActivity<androidx.viewbinding.ViewBinding>() {
    val items = ArrayList<OptionItem>()
    /**
     * Same pattern as DebugActivity: missingId is advanced before each lookup, return@run leaves
     * the block on the first null, and the code after the block throws with that id's resource
     * name; tv is checked for presence but not kept in ImageListBinding.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val itemView = layoutInflater.inflate(R.layout.image_list, null, false)
        var missingId = R.id.image

        // Every required view must be present; missingId names the first one that is not.
        run {
            val image = ViewBindings.findChildViewById(itemView, missingId) as ImageView? ?: return@run
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(itemView, missingId) as RecyclerView? ?: return@run
            missingId = R.id.tv
            ViewBindings.findChildViewById(itemView, missingId) as AppCompatTextView? ?: return@run
            val listBinding = ImageListBinding(itemView as ConstraintLayout, image, recyclerView)
            Strings.decode("", "")
            return listBinding
        }
        val missingIdName = itemView.getResources().getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "").plus(missingIdName))
    }

    /**
     * reloadItems runs before the adapter is attached, so its notifyDataSetChanged finds no
     * adapter and is skipped by the safe call; the adapter is then created over the already-filled
     * list.
     */
    override fun setupViews() {
        super.setupViews()
        reloadItems()
        (binding as ImageListBinding).image.setOnClickListener(ClickHandler(this, 3))
        (binding as ImageListBinding).recyclerView.setLayoutManager(LinearLayoutManager(this))
        (binding as ImageListBinding).recyclerView.setAdapter(
            OptionsAdapter(
                this,
                items,
                object : OnConfirmListener {
                    // Called by OptionsAdapter on confirm; the rebuild reuses the same items list,
                    // so the adapter sees the new rows after the notify in reloadItems.
                    override fun onConfirm() {
                        firstTitle
                        reloadItems()
                    }
                })
        )
    }

    /**
     * Clears items and adds the three rows in fixed order; each subtitle lists the names whose
     * flag at the same index is true.
     */
    fun reloadItems() {
        val list = items
        list.clear()

        val optionItem1 = OptionItem().apply {
            viewType = 0
            title = firstTitle
            val advanceNames = AdsBootstrap.advanceNames
            Strings.decode("", "")
            subtitle = joinSelected(advanceNames, AdsBootstrap.advanceEnabled)
        }
        list.add(optionItem1)

        val optionItem2 = OptionItem().apply {
            viewType = 0
            title = secondTitle
            val advanceTitles = AdsBootstrap.advanceTitles
            Strings.decode("", "")
            subtitle = joinSelected(advanceTitles, AdsBootstrap.advanceLoaded)
        }
        list.add(optionItem2)

        val optionItem3 = OptionItem().apply {
            viewType = 0
            title = thirdTitle
            val admobNames = AdsBootstrap.admobNames
            Strings.decode("", "")
            subtitle = joinSelected(admobNames, AdsBootstrap.admobEnabled)
        }
        list.add(optionItem3)

        (binding as ImageListBinding).recyclerView.getAdapter()?.notifyDataSetChanged()
    }

    override fun allowsAds(): Boolean {
        return false
    }

    companion object {
        @JvmField
        val firstTitle = Strings.decode("", "")
        @JvmField
        val secondTitle = Strings.decode("", "")
        @JvmField
        val thirdTitle = Strings.decode("", "")

        /**
         * Appends each options[i] whose selected[i] is true, in index order, through
         * StringAppender, then drops one trailing comma if the builder ends with one. selected
         * must be at least as long as options or indexing throws; with none selected the result is
         * empty. Example: three options with selected [true, false, true] append indices 0 and 2.
         */
        @JvmStatic
        fun joinSelected(options: Array<String>, selected: BooleanArray): String {
            val builder = StringBuilder()
            for (i in options.indices) {
                if (selected[i]) {
                    StringAppender.append(builder, options[i], "", "")
                }
            }
            // The length check keeps an empty builder from being read at index -1; only a single
            // final comma is removed.
            if (builder.length > 0 && builder[builder.length - 1] == ',') {
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString()
        }
    }
}
