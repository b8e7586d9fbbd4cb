package process

import android.content.Context

/**
 * The per-process start-up record, in the manner of FirebaseApp: [init] with a context sets it
 * up once for the process; [init] without one returns it and fails when nothing set it up yet,
 * so BaseApp sets it up with the application context after catching that failure.
 */
object ProcessInit {

    private var appContext: Context? = null

    /** Returns the context this process was set up with; throws IllegalStateException before that. */
    @JvmStatic
    @Synchronized
    fun init(): Context {
        return appContext ?: throw IllegalStateException(
            "ProcessInit is not set up in process " + android.os.Process.myPid() + ": call ProcessInit.init(Context) first."
        )
    }

    /** Sets the process up with [context]'s application context; a second call keeps the first one. */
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
