/*
 * Keeps a debug switch in step with DebugPrefs. Each toggle is written under a key derived from
 * the view, and isChecked answers from a stored boolean when the switch is bound.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings
import text.Strings as HashUtil
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

/**
 * DebugActivity 的开关项控制实现
 * - 切换开关时记录到 SP
 * - 根据 SP 恢复开关状态
 */
class DebugSwitchHandlerC(
    val activity: DebugActivity
) : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        // 记录开关项的状态
        DebugPrefs.putBoolean3(activity, getKey(view), isChecked)
    }

    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        // 从 SP 恢复开关状态
        val key = Strings.decode("", "")
        return DebugPrefs.getBoolean3(activity, key)
    }

    // SP 的 Key
    private fun getKey(view: View): String {
        // The key comes from Strings.viewKey, reached through the HashUtil import alias, using the
        // view that was toggled.
        return HashUtil.viewKey("", "", view, "", "")
    }
}
