/*
 * Handles a checked change in a RadioGroup for one of two screens, chosen by mode. Mode 0 treats
 * the target as ActivityFeedback: it copies the checked button's text into contactEmail and maps
 * the button id to selectedIndex. Any other mode treats the target as DebugActivity: it logs the
 * checked id, picks a string for that id and saves it in DebugPrefs.
 */
package app.ui2

import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.remote.base.BaseActivity
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.ActivityFeedback
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings

/**
 * mode must match the target's type. 0 needs an ActivityFeedback and any other value needs a
 * DebugActivity, or the cast in onCheckedChanged throws ClassCastException.
 */
class RadioCheckListener(
        val target: BaseActivity<*>, private val mode: Int
) : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (mode) {
                        0 -> {
                                val fb = target as ActivityFeedback
                                // Looks up the button through the group using the id the group
                                // reported, then reads its label into contactEmail.
                                val btn = group.findViewById<View>(checkedId) as RadioButton
                                fb.contactEmail = btn.text.toString()
                                // Map the checked button id to its index.
                                when (checkedId) {
                                        // contactEmail is already set before this mapping, so an
                                        // id not listed here still updates the email but leaves
                                        // selectedIndex at its previous value.
                                        2131362869 -> {
                                                fb.selectedIndex = 1
                                        }

                                        2131362870 -> {
                                                fb.selectedIndex = 2
                                        }

                                        2131362872 -> {
                                                fb.selectedIndex = 0
                                        }

                                        2131362874 -> {
                                                fb.selectedIndex = 3
                                        }
                                }
                        }

                        else -> {
                                val act = target as DebugActivity
                                Log.e(
                                        Strings.decode("", ""),
                                        Strings.decode("", "") + checkedId
                                )
                                // The default is overwritten only for the three listed ids. Any
                                // other id, including the -1 RadioGroup reports when it is
                                // cleared, saves this default.
                                var selectedEnv = Strings.decode("", "")
                                when (checkedId) {
                                        2131362926 -> {
                                                selectedEnv =
                                                        Strings.decode("", "")
                                        }

                                        2131362947 -> {
                                                selectedEnv =
                                                        Strings.decode("", "")
                                        }

                                        2131363471 -> {
                                                selectedEnv =
                                                        Strings.decode("", "")
                                        }
                                }
                                val key = Strings.decode("", "")
                                // The write holds the DebugPrefs class lock, the same monitor
                                // DebugToggleListener reads under. apply() makes the value visible
                                // in memory at once but may write it to disk later.
                                synchronized(DebugPrefs::class.java) {
                                        DebugPrefs.getPreferences(act).edit().putString(key, selectedEnv).apply()
                                }
                        }
                }
        }
}
