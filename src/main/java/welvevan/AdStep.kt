package welvevan

import app.lifecycle.ActivityLifecycle

interface AdStep : ActivityLifecycle {
    /** Show this ad step. Called by [WelveVan.showNext]. */
    fun show()
}
