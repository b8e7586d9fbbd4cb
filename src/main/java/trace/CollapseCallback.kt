package trace

/** Shortens a stack trace before it is recorded, e.g. by dropping frames that repeat in cycles. */
interface CollapseCallback {
    fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
