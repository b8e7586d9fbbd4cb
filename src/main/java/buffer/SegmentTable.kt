package buffer

/** A byte string kept as segments: the segment arrays and the running end offset of each (okio's segmented byte string). */
class SegmentTable(
    val segments: Array<ByteArray>,
    val directory: IntArray
)
