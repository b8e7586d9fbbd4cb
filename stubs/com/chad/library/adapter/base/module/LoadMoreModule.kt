// Stands in for BaseRecyclerViewAdapterHelper's LoadMoreModule: the marker an adapter implements to get a load-more module.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreModule {
    /** Makes the module a [BaseQuickAdapter] implementing this interface holds. */
    fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule =
        BaseLoadMoreModule(baseQuickAdapter)
}
