package trace

import androidx.core.os.TraceCompat

/** Trace sections around the emoji font load (androidx.activity.OJ_2 kind 2), on TraceCompat. */
object Tracing {
    object Impl {
        fun beginSection(name: String) = TraceCompat.beginSection(name)
        fun endSection() = TraceCompat.endSection()
    }
}
