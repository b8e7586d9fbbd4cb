// Stand-in for window's internal SidecarWindowBackend: its callback wrapper hands a new layout to the consumer.
package androidx.window.layout

import androidx.core.util.Consumer
import java.util.concurrent.Executor

class SidecarBackend {

    class WindowLayoutChangeCallbackWrapper(
        @JvmField val executor: Executor,
        @JvmField val callback: Consumer<WindowLayoutInfo>
    ) {
        companion object {
            fun IkX(wrapper: WindowLayoutChangeCallbackWrapper?, info: WindowLayoutInfo?) {
                if (wrapper != null && info != null) wrapper.callback.accept(info)
            }
        }
    }
}
