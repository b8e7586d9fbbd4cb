// Stand-in for Firebase Common's CustomThreadFactory settings: the priority and strict-mode policy its threads run with.
package thread

import android.os.StrictMode

class ThreadConfig(@JvmField val priority: Int, @JvmField val policy: StrictMode.ThreadPolicy?)
