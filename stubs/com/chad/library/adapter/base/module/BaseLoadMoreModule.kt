// Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule (com.chad.library.adapter.base.module),
// which the registry does not serve: the load-more module of an adapter implementing LoadMoreModule.
// The app calls none of its members; it only checks that the adapter has one.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>)
