package app.util2

import androidx.fragment.app.FragmentActivity

/**
 * Runs [action] for a subscribed user, otherwise opens the subscribe page with [source] (as
 * SubscriptionGate.launchSubscribe); nothing when the page has no activity any more.
 */
fun subscriptionGate(activity: FragmentActivity?, source: String, action: () -> Unit) {
    if (activity == null) return
    SubscriptionGate.launchSubscribe(activity, source, action)
}
