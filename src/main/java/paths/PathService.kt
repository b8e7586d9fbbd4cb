package paths

/** The host side of the path-provider channels: the directories of the app and of the device. */
interface PathService {
    fun getTemporaryPath(): String?
    fun getApplicationSupportPath(): String?
    fun getApplicationDocumentsPath(): String?
    fun getApplicationCachePath(): String?
    fun getExternalStoragePath(): String?
    fun getExternalCachePaths(): List<String?>

    fun getExternalStoragePaths(directory: Int): List<String?>

    companion object {
        @JvmStatic
        fun wrapResult(result: Any?): ArrayList<Any?> = arrayListOf(result)

        @JvmStatic
        fun wrapError(error: Throwable): ArrayList<Any?> =
            arrayListOf(error.javaClass.simpleName, error.toString(), android.util.Log.getStackTraceString(error))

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
