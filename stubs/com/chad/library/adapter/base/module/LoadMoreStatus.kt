// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreStatus, which the registry does not serve.
package com.chad.library.adapter.base.module

enum class LoadMoreStatus {
    Complete, Loading, Fail, End
}
