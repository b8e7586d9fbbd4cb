package app.click

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment

/** Click on the device-search title: opens the Wi-Fi settings so phone and TV can be put on one network. */
class ClickAction(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.activity ?: return
        runCatching { context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
    }
}
