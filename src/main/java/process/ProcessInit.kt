package process

import android.content.Context

/** The per-process start-up record, in the manner of FirebaseApp: set up once with a context; read before that, it throws. */
object ProcessInit {

    private var appContext: Context? = null

    @JvmStatic
    @Synchronized
    fun init(): Context {
        return appContext ?: throw IllegalStateException(
            "ProcessInit is not set up in process " + android.os.Process.myPid() + ": call ProcessInit.init(Context) first."
        )
    }

    @JvmStatic
    @Synchronized
    fun init(context: Context): Context {
        val current = appContext
        if (current != null) {
            return current
        }
        val app = context.applicationContext ?: context
        appContext = app
        return app
    }
}
