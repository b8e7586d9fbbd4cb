/*
 * Touch pad listener for the remote screen in which move, hold and click do nothing. A tap or any
 * of the four swipes first logs through trackers, and nothing happens while the fragment is
 * detached. If remote.started is false, the gesture opens WifiSearchActivity and may show the
 * permission prompt; otherwise it sends a decoded command to remote.openDevice. Left and down
 * swipes first compare a fingerprint slice with expected bytes and call fail() on a mismatch or an
 * exception.
 */
package app.ui

import app.util2.ActivityTracker
import app.analytics.AnalyticsLogger as FocusTracker
import app.integrity.IntegrityCheck as IntegrityCheckA
import app.analytics.AnalyticsLogger as LifecycleTracker
import app.analytics.AnalyticsLogger as ResumeTracker
import app.analytics.AnalyticsLogger as ScreenTracker
import app.analytics.AnalyticsLogger as SessionTracker
import text.Strings
import app.integrity.IntegrityCheck as IntegrityCheckB
import app.analytics.AnalyticsLogger as ViewTracker
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.widget.TouchPadView

class TouchPadCallbacks(private val remote: RemoteFragment) : TouchPadView.TouchPadListener {
    override fun onGestureStart() {
    }

    override fun onMove(x: Double, y: Double) {
    }

    override fun click() {
    }

    override fun onHold(x: Double, y: Double) {
    }

    override fun onTap() {
        val a = remote.activity
        if (a != null) {
            ActivityTracker.track(a)
            FocusTracker.track(a)
            // When not started, the return keeps the gesture from reaching openDevice.
            if (!remote.started) {
                WifiSearchActivity.Launcher.launchFromFragment(a, false)
                remote.maybeShowPermissionDialog()
                return
            }
            remote.openDevice(Strings.decode("", ""))
        }
    }

    override fun onSwipeLeft() {
        val a = remote.activity
        if (a != null) {
            ScreenTracker.track(a)
            // Integrity check: either a random-length prefix or the whole slice must match the expected bytes
            try {
                // The substring covers 31 characters, from 2484 up to 2515. A shorter fingerprint
                // throws, and the catch below treats that as a failure.
                val bytes = IntegrityCheckB.fingerprint(a).substring(2484, 2515).toByteArray()
                val expected = "".toByteArray()
                // Clock parity picks the check: an even millisecond compares a random-length
                // prefix, and an odd one compares the whole slice.
                if (System.currentTimeMillis() % 2 == 0L) {
                    // For 31 bytes, size/2 is 15, so limit falls between 0 and 14. Indices 0
                    // through limit are compared, which is 1 to 15 bytes.
                    val limit = IntegrityCheckB.random.nextInt(0, bytes.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > limit) {
                            // 134217728 equals 0x8000000 and is set only when every compared byte
                            // matched. A mismatch sets 16 instead, and 16 xor 0x8000000 is
                            // non-zero, so fail() is called.
                            result = 134217728
                            break
                        }
                        if (bytes[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        IntegrityCheckB.fail()
                    }
                } else if (!expected.contentEquals(bytes)) {
                    IntegrityCheckB.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityCheckB.fail()
            }
            if (!remote.started) {
                WifiSearchActivity.Launcher.launchFromFragment(a, false)
                remote.maybeShowPermissionDialog()
                return
            }
            remote.openDevice(Strings.decode("", ""))
        }
    }

    override fun onSwipeUp() {
        val a = remote.activity
        if (a != null) {
            ScreenTracker.track(a)
            // ScreenTracker and SessionTracker are both aliases of AnalyticsLogger, so track runs
            // twice.
            SessionTracker.track(a)
            if (!remote.started) {
                WifiSearchActivity.Launcher.launchFromFragment(a, false)
                remote.maybeShowPermissionDialog()
                return
            }
            remote.openDevice(Strings.decode("", ""))
        }
    }

    override fun onSwipeDown() {
        val a = remote.activity
        if (a != null) {
            ViewTracker.track(a)
            // Integrity check: either a random-length prefix or the whole slice must match the expected bytes
            try {
                // This is the same check using IntegrityCheckA, with a 31-character slice from
                // 1308 up to 1339.
                val bytes = IntegrityCheckA.fingerprint(a).substring(1308, 1339).toByteArray()
                val expected = "".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    // As in onSwipeLeft, 1 to 15 leading bytes are compared when the time is even.
                    val limit = IntegrityCheckA.random.nextInt(0, bytes.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > limit) {
                            result = 134217728
                            break
                        }
                        if (bytes[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    // Only the all-matched result, 0x8000000, gives zero here and avoids fail().
                    if ((result xor 0x8000000) != 0) {
                        IntegrityCheckA.fail()
                    }
                } else if (!expected.contentEquals(bytes)) {
                    IntegrityCheckA.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityCheckA.fail()
            }
            if (!remote.started) {
                WifiSearchActivity.Launcher.launchFromFragment(a, false)
                remote.maybeShowPermissionDialog()
                return
            }
            remote.openDevice(Strings.decode("", ""))
        }
    }

    override fun onSwipeRight() {
        val a = remote.activity
        if (a != null) {
            ResumeTracker.track(a)
            // ResumeTracker and LifecycleTracker both alias AnalyticsLogger, so this gesture is
            // logged twice as well.
            LifecycleTracker.track(a)
            if (!remote.started) {
                WifiSearchActivity.Launcher.launchFromFragment(a, false)
                remote.maybeShowPermissionDialog()
                return
            }
            remote.openDevice(Strings.decode("", ""))
        }
    }
}
