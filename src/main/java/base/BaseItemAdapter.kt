package base

import android.util.SparseIntArray
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.Keyed

/** A list adapter over items of several view types: each item names its type and [layoutMap] maps it to a layout. */
abstract class BaseItemAdapter(data: MutableList<Any?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(0, data) {

    val layoutMap: Lazy<SparseIntArray> = lazy { SparseIntArray() }

    fun setItems(items: Collection<Any?>) = setList(items)

    fun addItems(items: Collection<Any?>) = addData(items)

    fun setNewItems(items: MutableList<Any?>) = setNewInstance(items)

    var emptyVisible: Boolean
        get() = isUseEmpty
        set(value) {
            isUseEmpty = value
        }

    fun isEmptyShown(): Boolean = hasEmptyView()

    override fun getDefItemViewType(position: Int): Int = (data[position] as Keyed).key()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, layoutMap.value.get(viewType))
}
