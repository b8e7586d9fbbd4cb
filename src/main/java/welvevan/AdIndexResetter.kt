/*
 * Rewinds the flow's currentIndex to -1 on start and destroy, so showNext restarts at step zero.
 */
package welvevan

import app.lifecycle.ActivityLifecycle

class AdIndexResetter(private val flow: WelveVan) : ActivityLifecycle {

    override fun onStart() {
        flow.currentIndex = -1
    }

    override fun onStop() { /* nothing */ }

    override fun onDestroy() {
        flow.currentIndex = -1
    }
}
