package callback

/** Result of a Play Billing product query. */
interface QueryCallback {

    fun onQueryFailed(message: String?)

    fun onInitFailed(message: String?)

    fun onQuerySuccess(result: ArrayList<*>)
}
