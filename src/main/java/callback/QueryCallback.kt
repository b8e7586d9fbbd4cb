package callback

/** Result of a Play Billing product query (ConnectionChecker asks for the in-app and the subscription products). */
interface QueryCallback {

    /** The query ran and failed; [message] says why. */
    fun onQueryFailed(message: String?)

    /** The billing client could not be set up for the query; [message] says why. */
    fun onInitFailed(message: String?)

    fun onQuerySuccess(result: ArrayList<*>)
}
