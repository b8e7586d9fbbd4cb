package screens

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** One photo of the photo page: whether it can be opened without asking for access. */
class PhotoItem(@JvmField val uri: String?, @JvmField val available: Boolean)

/** The photo page of the other app's flow: the photo it opened. */
class PhotosFragment : Fragment() {
    @JvmField
    var openedItem: PhotoItem? = null
}

class OpenPhotoTask(val fragment: PhotosFragment, val item: PhotoItem?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.openedItem = item
    }
}

class PhotosFragmentCallback(val fragment: PhotosFragment, val item: PhotoItem?) : () -> Unit {
    override fun invoke() {
        fragment.openedItem = item
    }
}
