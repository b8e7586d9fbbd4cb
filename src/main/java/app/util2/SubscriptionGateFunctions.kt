package app.util2

import androidx.fragment.app.FragmentActivity

/** Runs [action] for a subscribed user, otherwise opens the subscribe page with [source]. */
fun subscriptionGate(activity: FragmentActivity?, source: String, action: () -> Unit) {
    if (activity == null) return
    SubscriptionGate.launchSubscribe(activity, source, action)
}
