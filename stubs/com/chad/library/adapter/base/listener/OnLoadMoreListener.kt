// Stands in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener.
package com.chad.library.adapter.base.listener

fun interface OnLoadMoreListener {
    fun onLoadMore()
}
