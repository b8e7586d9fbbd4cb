/*
 * Opens the language screen from settings when clicked, passing a boolean extra set to false and
 * starting the screen for a result.
 */
package app.ui2

import android.content.Intent
import android.view.View
import text.Strings
import app.util2.ClickListener
import smart.tv.remote.control.roku.activity.ActivityLanguage
import smart.tv.remote.control.roku.activity.SettingsActivity

class LanguageSettingClickListener(private val activity: SettingsActivity) : ClickListener() {

        override fun onClick(view: View) {
            val context = activity
            val intent = Intent(context, ActivityLanguage::class.java)
intent.putExtra(Strings.decode("",""), false)
            // The result comes back to SettingsActivity with request code 1000, so any change here
            // must match the code that activity checks when it handles results.
            context.startActivityForResult(intent, 1000)
        }

    }
