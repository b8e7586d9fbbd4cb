// Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener, which the registry does not serve.
package com.chad.library.adapter.base.listener

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
