package app.ui2

import android.os.Handler
import android.os.Looper
import app.logging.Logger2

/** Main-looper helper of the debug page: [triples] posts a debug trace onto the main thread's handler. */
object Handler_Looper {

    @JvmStatic
    fun triples() {
        Handler(Looper.getMainLooper()).post {
            Logger2.debug("Handler_Looper: main looper alive")
        }
    }
}
