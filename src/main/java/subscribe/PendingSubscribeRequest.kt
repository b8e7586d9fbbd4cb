package subscribe

import app.util2.RatingPrompt
import welvevan.WelveVan

/**
 * Left in RatingPrompt.listener by WelveVan's rating step while the rating dialog is open. When
 * the rating is done (DialogCompleteListener), [dispatch] marks the step done and lets the
 * start-up flow go on to its next step (the interstitial, then the subscribe page).
 */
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
