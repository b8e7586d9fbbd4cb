package subscribe

import app.util2.RatingPrompt
import welvevan.WelveVan

/** Waits on the start-up rating step: once the rating is done, the start-up flow goes on to its next step. */
class PendingSubscribeRequest(
    private val flow: WelveVan,
    private val step: WelveVan.SplashAdStep
) : RatingPrompt.RatingListener {

    fun dispatch() {
        if (RatingPrompt.listener === this) {
            RatingPrompt.listener = null
        }
        flow.isRewardShown = true
        (step.flow.get() ?: flow).showNext()
    }
}
