package base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A one-layout list adapter over items of any type; subclasses draw each item in [convert]. */
abstract class Adapter(layoutResId: Int, data: MutableList<Any?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data) {

    fun setItems(items: Collection<Any?>) = setList(items)
}
