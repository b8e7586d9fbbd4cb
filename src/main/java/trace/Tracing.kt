package trace

import androidx.core.os.TraceCompat

/** Trace sections around the emoji font load, on TraceCompat. */
object Tracing {
    object Impl {
        fun beginSection(name: String) = TraceCompat.beginSection(name)
        fun endSection() = TraceCompat.endSection()
    }
}
