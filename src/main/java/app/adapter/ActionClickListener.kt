/*
 * Handles clicks for three kinds of list rows, chosen by the integer type given to the primary
 * constructor: type 0 forwards the click to a switch item's own listener, type 1 opens a rename
 * and delete popup for a saved entry, and any other type loads a media entry's URL in the browser
 * host. The obj and holder fields are untyped and are cast inside onClick according to type, so a
 * caller must pair them correctly or a ClassCastException follows. For type 1 the adapter's
 * popupWindow field is shared state: each click replaces it, and both popup actions dismiss it
 * before calling the adapter's listener.
 */
package app.adapter

import app.remote.base.BindingViewHolder
import app.language.MultiLanguageUtil
import app.util2.ViewHelper
import app.browser.Defaults
import app.browser.MediaEntry
import app.browser.VisitRecord as SavedEntry
import app.billing.listener.AppUtils
import text.Strings as StringCipher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ui.BrowserFragment as ActivityHost
import smart.tv.remote.control.roku.R

/* 操作点击监听器适配器 */
class ActionClickListener(
    val type: Int,
    val obj: Any,
    val holder: Any
) : View.OnClickListener {
    
    /**
     * Shortcut for the popup case: builds type 1 with the adapter as obj and the view holder as
     * holder, which matches the casts in the type 1 branch.
     */
    constructor(
        holder: BindingViewHolder<*>,
        adapter: ActionPopupAdapter
    ) : this(1, adapter, holder)
    
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Type 0 expects obj to be a switch item and holder a view holder; the item's
                // listener receives the row's itemView, not the clicked view.
                val f = obj as SwitchListAdapter.SwitchItem
                val holder = this.holder as BindingViewHolder<*>
                f.listener.onClick(holder.itemView)
            }
            
            1 -> {
                val holder = this.holder as BindingViewHolder<*>
                val adapter = obj as ActionPopupAdapter
                // The entry is looked up by the holder's adapter position at click time; a null
                // item ends the click with no popup.
                val fileItem = adapter.getItem(holder.adapterPosition) as SavedEntry? ?: return
                
                val context = holder.itemView.context
                val popupView = LayoutInflater.from(context).inflate(R.layout.action_popup_layout, null)
                
                // id follows the child being looked up, moving to the next one after each
                // successful lookup, so if any required view is absent the exception thrown below
                // names that resource.
                var id = R.id.delete
                val deleteView = ViewBindings.findChildViewById<AppCompatTextView>(popupView, R.id.delete)
                if (deleteView != null) {
                    id = R.id.icon
                    if (ViewBindings.findChildViewById<AppCompatImageView>(popupView, R.id.icon) != null) {
                        id = R.id.container
                        val container = ViewBindings.findChildViewById<CardView>(popupView, R.id.container)
                        if (container != null) {
                            id = R.id.logo
                            if (ViewBindings.findChildViewById<AppCompatImageView>(popupView, R.id.logo) != null) {
                                id = R.id.rename
                                val renameView = ViewBindings.findChildViewById<AppCompatTextView>(popupView, R.id.rename)
                                if (renameView != null) {
                                    // The popup root must be a LinearLayout; it is measured below
                                    // so its width is known for right-to-left placement.
                                    val rootLayout = popupView as LinearLayout
                                    
                                    // Sets the card's end margin and clears its top margin before
                                    // the popup is shown.
                                    val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
                                    layoutParams.marginEnd = context.resources.getDimensionPixelOffset(R.dimen.margin_eight16)
                                    layoutParams.topMargin = 0
                                    
                                    // Both actions first dismiss the popup, then hand the entry
                                    // captured at click time to the adapter's listener.
                                    renameView.setOnClickListener { adapter.popupWindow?.dismiss(); adapter.listener.onEdit(fileItem) }
                                    deleteView.setOnClickListener { adapter.popupWindow?.dismiss(); adapter.listener.onRemove(fileItem) }
                                    
                                    // Overwrites any earlier popup reference on the adapter; the
                                    // popup wraps its content and is focusable.
                                    adapter.popupWindow = PopupWindow(popupView)
                                    adapter.popupWindow!!.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                    adapter.popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    adapter.popupWindow!!.isFocusable = true
                                    
                                    // Screen coordinates of the clicked view, used only by the
                                    // right-to-left placement.
                                    val location = IntArray(2)
                                    view.getLocationOnScreen(location)
                                    
                                    val cardWidth = container.layoutParams.width
                                    val screenWidth = AppUtils.getRealScreenWidth(context)
                                    val screenHeight = AppUtils.getRealScreenWidth(context)
                                    // Measuring with AT_MOST bounds gives rootLayout its wrapped
                                    // size before it is shown, which measuredWidth below depends
                                    // on.
                                    rootLayout.measure(
                                        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
                                    )
                                    
                                    // 从右到左布局时，弹窗右侧对齐锚点
                                    if (MultiLanguageUtil.isRtlLanguage(adapter.context)) {
                                        // The popup's left edge is the anchor's x plus the
                                        // dimension minus the popup width, so its right edge lands
                                        // at the anchor's x plus the dimension; e.g. anchor x 500,
                                        // dimension 200 and width 300 give x 400 with the right
                                        // edge at 700, and y just below the anchor.
                                        val measuredWidth = rootLayout.measuredWidth
                                        val offsetX = adapter.context.resources.getDimensionPixelOffset(R.dimen.card_height73)
                                        val popupOffset = offsetX - measuredWidth
                                        adapter.popupWindow!!.showAtLocation(
                                            view,
                                            Gravity.NO_GRAVITY,
                                            popupOffset + location[0],
                                            view.height + location[1]
                                        )
                                    } else {
                                        // Left-to-right layouts use the plain drop-down below the
                                        // anchor.
                                        adapter.popupWindow!!.showAsDropDown(view)
                                    }
                                    
                                    // Runs after showing so the helper works on the attached
                                    // content view; update() then applies the popup's current
                                    // state.
                                    ViewHelper.setup(adapter.popupWindow!!.contentView)
                                    adapter.popupWindow!!.update()
                                    return
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed; the message ends with the resource name held
                // in id.
                val resourceName = popupView.resources.getResourceName(id)
                throw NullPointerException(StringCipher.decode("", "") + resourceName)
            }
            
            else -> {
                // Any other type expects obj to be the browser host and holder a media entry; the
                // default label is reset to empty before the entry's URL is loaded.
                val activityHost = obj as ActivityHost
                val mediaItem = this.holder as MediaEntry
                Defaults.defaultLabel = ""
                activityHost.loadInput(mediaItem.url)
            }
        }
    }
}
