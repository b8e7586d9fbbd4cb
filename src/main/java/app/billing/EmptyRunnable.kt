package app.billing

import app.strings.Strings

internal class EmptyRunnable: Runnable {

    override fun run() {
        Strings.decode("", "")
    }
}
