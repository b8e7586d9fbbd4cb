// Stand-in for Firebase Common's CustomThreadFactory settings, which the registry does not serve:
// the priority and strict-mode policy its threads run with. Reached only by the R8-merged lambda
// app.async.DispatchRunnable kind 2.
package thread

import android.os.StrictMode

class ThreadConfig(@JvmField val priority: Int, @JvmField val policy: StrictMode.ThreadPolicy?)
