/*
 * Debug-screen row listener: each click passes the DebugActivity and an AdInspectorOpener built
 * from it to MobileAds.IkX.
 */
package app.ui2

import android.view.View
import com.google.android.gms.ads.MobileAds
import app.adapter.SwitchListAdapter
import smart.tv.remote.control.roku.activity.DebugActivity

class AdInspectorClickListener(
    private val activity: DebugActivity
) : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(v: View?) {
        MobileAds.IkX(
            activity, AdInspectorOpener(activity)
        )
    }
}
