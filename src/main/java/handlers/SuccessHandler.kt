package handlers

/** Receives the outcome of one Fire TV API request: the reply text on HTTP 200, or a failure. */
interface SuccessHandler {
    fun onSuccess(response: String)
    fun onFailure()
}
