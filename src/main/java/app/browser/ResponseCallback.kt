/*
 * Callback for background fetches: onResult gets the body as a nullable string and onError carries
 * no details.
 */
package app.browser

interface ResponseCallback {
    fun onResult(result: String?)
    fun onError()
}
