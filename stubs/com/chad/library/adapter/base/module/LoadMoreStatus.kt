// Stands in for BaseRecyclerViewAdapterHelper's LoadMoreStatus.
package com.chad.library.adapter.base.module

enum class LoadMoreStatus {
    Complete, Loading, Fail, End
}
