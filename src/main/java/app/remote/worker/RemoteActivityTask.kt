/*
 * Defers one of three calls chosen by kind: 0 passes target and value to i5.a, 1 passes value and
 * a k1_2 target to u_2.b, and any other kind scrolls an EditRemoteActivity to index value, passing
 * true.
 */
package app.remote.worker

import com.inmobi.media.i5
import com.inmobi.media.k1_2
import com.inmobi.media.u_2
import smart.tv.remote.control.roku.activity.EditRemoteActivity

class RemoteActivityTask : Runnable {
    val kind: Int
    val value: Int
    val target: Any?

    constructor(value: Int, target: k1_2) {
        kind = 1
        this.value = value
        this.target = target
    }

    constructor(target: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
    }

    override fun run() {
        when (kind) {
            0 -> i5.a(target as i5, value)
            1 -> u_2.b(value, target as k1_2)
            else -> {
                val remoteActivityRemote = target as EditRemoteActivity
                remoteActivityRemote.scrollToIndex(value, true)
            }
        }
    }
}
