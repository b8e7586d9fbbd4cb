// Stands in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule: the load-more module of an adapter
// implementing LoadMoreModule. Binding the last item while no load runs and more may come calls the
// listener; loadMoreComplete lets the next end ask again, loadMoreEnd stops it.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) {
    private var mLoadMoreListener: OnLoadMoreListener? = null

    var loadMoreStatus = LoadMoreStatus.Complete
        private set

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        mLoadMoreListener = listener
    }

    fun loadMoreComplete() {
        loadMoreStatus = LoadMoreStatus.Complete
    }

    fun loadMoreEnd() {
        loadMoreStatus = LoadMoreStatus.End
    }

    /** The adapter bound the item at [position]: at the list's end, asks the listener for more. */
    fun autoLoadMore(position: Int) {
        val listener = mLoadMoreListener ?: return
        if (loadMoreStatus != LoadMoreStatus.Complete || position < baseQuickAdapter.data.size - 1) return
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.recyclerView.post { listener.onLoadMore() }
    }
}
