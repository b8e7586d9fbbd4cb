package app.bridge

import app.network.RequestBuilder
import text.Strings

class ResultCallback(private val callback: () -> Unit, private val kind: Int) :
    RequestBuilder.ResultListener {
    override fun onResult(o: Any?) {
        when (kind) {
            0 -> {
                Strings.decode("", "")
                callback()
            }
            else -> {
                Strings.decode("", "")
                callback()
            }
        }
    }
}
