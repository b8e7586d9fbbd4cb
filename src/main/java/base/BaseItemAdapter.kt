package base

import android.util.SparseIntArray
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.Keyed

/**
 * A list adapter over items of several view types: each item names its type ([Keyed.key]) and
 * subclasses map each type to its layout in [layoutMap].
 */
abstract class BaseItemAdapter(data: MutableList<Any?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(0, data) {

    val layoutMap: Lazy<SparseIntArray> = lazy { SparseIntArray() }

    /** Shows a copy of [items] in place of the current ones. */
    fun setItems(items: Collection<Any?>) = setList(items)

    /** Appends [items] after the current ones. */
    fun addItems(items: Collection<Any?>) = addData(items)

    /** Shows [items] itself (not a copy) as the list. */
    fun setNewItems(items: MutableList<Any?>) = setNewInstance(items)

    /** Whether the empty view shows while the list has no items. */
    var emptyVisible: Boolean
        get() = isUseEmpty
        set(value) {
            isUseEmpty = value
        }

    /** Whether the empty view is what the list shows now. */
    fun isEmptyShown(): Boolean = hasEmptyView()

    override fun getDefItemViewType(position: Int): Int = (data[position] as Keyed).key()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, layoutMap.value.get(viewType))
}
