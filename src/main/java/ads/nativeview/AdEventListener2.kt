/*
 * Callbacks reporting a native ad's failure, show outcome, display, click and closing.
 */
package ads.nativeview

interface AdEventListener2 {
    fun onAdFailed()

    fun onAdShowResult(result: Boolean)

    fun onAdShown()

    fun onAdClicked()

    fun onAdClose()
}
