/*
 * Reports a discovered device IP, which may be null, or a failure with no detail.
 */
package app.cast

interface DiscoveryCallback {
    fun onSuccess(deviceIp: String?)

    fun onFailure()
}
