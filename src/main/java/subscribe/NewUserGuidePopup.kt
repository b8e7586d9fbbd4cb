package subscribe

import android.os.Bundle
import app.ui2.newUserGuideEventCoroutine
import kotlinx.coroutines.CoroutineScope

/** The new-user guide event of new-user page 2, sent once when the page is first created (not when re-created). */
class NewUserGuidePopup(private val savedInstanceState: Bundle?, private val scope: CoroutineScope) {
    suspend fun start() {
        newUserGuideEventCoroutine(savedInstanceState)
    }
}
