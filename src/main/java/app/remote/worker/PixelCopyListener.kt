/*
 * Adapts PixelCopy's completion callback by passing the stored holder and callback, with the copy
 * result code, to m9_2.a.
 */
package app.remote.worker

import android.view.PixelCopy
import com.inmobi.media.m9_2
import kotlin.jvm.internal.Ref.ObjectRef as YXV_2

class PixelCopyListener : PixelCopy.OnPixelCopyFinishedListener {

    val holder: YXV_2<*>
    val callback: m9_2

    constructor(holder: YXV_2<*>, callback: m9_2) {
        this.holder = holder
        this.callback = callback
    }

    override fun onPixelCopyFinished(copyResult: Int) {
        m9_2.a(holder, callback, copyResult)
    }
}
