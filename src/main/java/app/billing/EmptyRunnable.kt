/*
 * A Runnable whose run only makes one decode call and keeps no result.
 */
package app.billing

import text.Strings

internal class EmptyRunnable: Runnable {

    override fun run() {
        Strings.decode("", "")
    }
}
