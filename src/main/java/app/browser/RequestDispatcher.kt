package app.browser

import java.util.Vector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestDispatcher(private val P: Long?, private val SITES: ArrayList<String>) : UrlListener {
    override fun dispatch(vAll: Vector<out String>?) {
        CoroutineScope(Dispatchers.IO).launch {
            CrunchyDataMerger(vAll, P, SITES).run()
        }
    }
}
