package app.model

/** Count of log events dropped for one reason (a LogSource group entry in Group). */
class CornerSize(@JvmField val count: Long, @JvmField val reason: Reason) {
    enum class Reason(@JvmField val code: Int) {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6)
    }
}
