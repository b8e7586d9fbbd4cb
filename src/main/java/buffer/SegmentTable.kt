package buffer

/**
 * A byte string kept as segments: [segments] holds the segment arrays and [directory] the
 * running end offset of each segment's bytes (the layout of okio's segmented byte string).
 */
class SegmentTable(
    val segments: Array<ByteArray>,
    val directory: IntArray
)
