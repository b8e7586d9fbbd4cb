package app.io

import okio.ForwardingSource as hm_2
import okio.Source as oJx_2

/**
 * Stream đếm tham chiếu của một entry trong cache; khi stream cuối cùng đóng
 * và entry đã bị xóa thì entry được giải phóng khỏi cache.
 */
class ReferenceCountedStream(
    private val owner: DiskCache.CacheEntry,
    private val sourceStream: oJx_2,
    delegate: oJx_2
) : hm_2(delegate) {

    private var closed = false

    override fun close() {
        super.close()
        // A second close() must not decrement refCount again.
        if (!closed) {
            closed = true
            synchronized(owner.cache) {
                owner.refCount -= 1
                // Release only after the entry is removed and no other stream still holds it.
                if (owner.isRemoved && owner.refCount == 0) {
                    owner.cache.release(owner)
                }
            }
        }
    }
}
