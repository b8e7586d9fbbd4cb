package screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodels.CategoryViewModel

/** The category page: its category list and its view model. */
class CategoryScreen : Fragment() {

    class CategoryList {
        @JvmField
        val items = ArrayList<Any?>()
    }

    @JvmField
    var categoryAdapter: CategoryList? = null

    fun viewModel(): CategoryViewModel = ViewModelProvider(this)[CategoryViewModel::class.java]
}
