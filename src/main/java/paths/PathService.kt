package paths

/**
 * The host side of the path-provider channels (dev.flutter.pigeon.PathProviderApi.*): the
 * directories of the app and of the device, as PathProviderSupport's handlers answer them.
 */
interface PathService {
    fun getTemporaryPath(): String?
    fun getApplicationSupportPath(): String?
    fun getApplicationDocumentsPath(): String?
    fun getApplicationCachePath(): String?
    fun getExternalStoragePath(): String?
    fun getExternalCachePaths(): List<String?>

    /** The external directories of the kind [directory] (the channel's index of the directory kind). */
    fun getExternalStoragePaths(directory: Int): List<String?>

    companion object {
        /** A channel answer: the result as the one item of a list. */
        @JvmStatic
        fun wrapResult(result: Any?): ArrayList<Any?> = arrayListOf(result)

        /** A channel answer for a failure: the error's class name, message and stack trace. */
        @JvmStatic
        fun wrapError(error: Throwable): ArrayList<Any?> =
            arrayListOf(error.javaClass.simpleName, error.toString(), android.util.Log.getStackTraceString(error))

        /** Answers [callback] with what [call] returns, or with the error it throws. */
        @JvmStatic
        fun answer(callback: app.network.Callback, call: () -> Any?) {
            val reply = try {
                wrapResult(call())
            } catch (error: Throwable) {
                wrapError(error)
            }
            callback.onResult(reply)
        }
    }
}
