package app.views

import app.remote.base.BaseRemoteActivity
import app.util2.SubscriptionGate

/** The privacy link of the paywall pages: the privacy page, or the consent settings. */
object LinkNavigator {
    @JvmStatic
    fun open(activity: BaseRemoteActivity<*>) {
        SubscriptionGate.showPrivacyOrSettings(activity)
    }
}
