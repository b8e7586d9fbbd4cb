/*
 * Builds a debug settings screen: createBinding inflates the scroll_radio layout and checks that
 * every view it needs is there, and setupViews then fills the items list with switch rows,
 * restores a saved radio choice from DebugPrefs and wires the list, button, icon and radio group.
 * The items list is handed to SwitchListAdapter as is, so rows appear in the order they are added.
 * saveUpdateDialogPref and crfKey write and read boolean flags in DebugPrefs by key.
 * ShareAppAction sends feedback that carries device info and the log directory.
 */
package smart.tv.remote.control.roku.activity

import app.adapter.SwitchListAdapter
import androidx.viewbinding.ViewBindings
import app.adapter.SwitchListAdapter.SwitchItem
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remote.base.BaseActivity
import app.remote.base.BaseRemoteActivity
import app.binding.ScrollRadioBinding
import app.ui2.AdInspectorClickListener
import app.ui2.ConsentFormClickListener
import app.ui2.DebugAdbSwitchListener
import app.ui2.DebugClickListener
import app.ui2.DebugClickListener2
import app.ui2.DebugFlagSwitchListener
import app.ui2.DebugFlagToggleListener
import app.ui2.DebugInfoClickListener
import app.ui2.DebugLogSwitchListener
import app.ui2.DebugModeSwitchListener
import app.ui2.DebugToggleListenerC as DebugOptionToggleListener
import app.ui2.DebugPopupClickListener
import app.ui2.DebugResetClickListener
import app.ui2.DebugSnackbarClickListener
import app.ui2.DebugSwitchChangeListener
import app.ui2.DebugSwitchHandler
import app.ui2.DebugSwitchHandlerB
import app.ui2.DebugSwitchListener
import app.ui2.DebugSwitchListener2
import app.ui2.DebugSwitchListener3
import app.ui2.DebugSwitchListener4
import app.ui2.DebugSwitchListener5
import app.ui2.DebugSwitchListener6
import app.ui2.DebugSwitchListener7
import app.ui2.DebugSwitchListener8
import app.ui2.DebugSwitchListenerCopy
import app.ui2.DebugSwitchListenerFour
import app.ui2.DebugSwitchListenerThree
import app.ui2.DebugSwitchListenerTwo
import app.ui2.DebugSwitchToggleListener
import app.ui2.DebugToastClickListener
import app.ui2.DebugToggleListener
import app.ui2.DebugToggleListener2
import app.ui2.DebugToggleListenerA
import app.ui2.DebugToggleListenerB
import app.ui2.DebugToggleListenerC
import app.ui2.DefaultClickListener
import app.ui2.RadioCheckListener
import app.ui2.SwitchNoOpListener
import callback.FeedbackCallback
import app.ui.handlers.ClickDispatcher
import app.ui.listener.ActionClickListener
import prefs.DebugPrefs
import R.FeedbackSender
import smart.tv.remote.control.roku.R
import app.logging2.LogFileManager as AppState
import text.Strings
import app.util2.DeviceInfo.DeviceInfoBuilder
import util.StatusBarUtils

/**
 * Extends BaseRemoteActivity with a plain ViewBinding type and casts binding to ScrollRadioBinding
 * at each use, so createBinding must return that type or every cast in setupViews throws.
 */
class DebugActivity : BaseRemoteActivity<androidx.viewbinding.ViewBinding>() {
    /**
     * Rows for the switch list; the same instance is passed to SwitchListAdapter, and setupViews
     * only appends to it, so entries keep their add order.
     */
    val items = ArrayList<SwitchItem>()
    /**
     * Returns the ScrollRadioBinding for the inflated layout, or throws when a required child view
     * is missing; inflating with a null parent and attachToRoot false leaves the root unattached.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val itemView = layoutInflater.inflate(R.layout.scroll_radio, null, false)
        // Holds the id being looked up; it is updated before each lookup so that, when the run
        // block exits early, it still names the view that failed.
        var missingId = 2131361814

        // Every required view must be present; missingId names the first one that is not.
        run {
            // A null from any lookup hits return@run, which leaves only the run block, not the
            // method, and falls through to the throw after it. Views not stored in a variable are
            // checked for presence only and never reach the binding.
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131361898
            ViewBindings.findChildViewById(itemView, missingId) as RadioGroup? ?: return@run
            missingId = 2131361910
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131361934
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = R.id.image
            val image = ViewBindings.findChildViewById(itemView, missingId) as ImageView? ?: return@run
            missingId = 2131361978
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362103
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362212
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362504
            ViewBindings.findChildViewById(itemView, missingId) as LinearLayout? ?: return@run
            missingId = 2131362925
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362926
            val radioOne = ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362946
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362947
            val radioThr = ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131362985
            val button = ViewBindings.findChildViewById(itemView, missingId) as Button? ?: return@run
            missingId = 2131363003
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = R.id.recycler_view
            val list = ViewBindings.findChildViewById(itemView, missingId) as RecyclerView? ?: return@run
            missingId = R.id.tv
            ViewBindings.findChildViewById(itemView, missingId) as AppCompatTextView? ?: return@run
            missingId = 2131363471
            val radioTwo = ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131363507
            ViewBindings.findChildViewById(itemView, missingId) as RadioButton? ?: return@run
            missingId = 2131363540
            ViewBindings.findChildViewById(itemView, missingId) as RadioGroup? ?: return@run
            missingId = 2131363550
            val radioGroup = ViewBindings.findChildViewById(itemView, missingId) as RadioGroup? ?: return@run
            // The root, cast to NestedScrollView, and seven looked-up views go into the binding;
            // the argument order (radioTwo before button, radioThr after list) must match the
            // constructor's parameters, since the radios share a type and a swap would still
            // compile.
            val scrollBinding = ScrollRadioBinding(
                itemView as NestedScrollView,
                image,
                radioOne,
                radioTwo,
                button,
                list,
                radioThr,
                radioGroup
            )
            Strings.decode("", "")
            return scrollBinding
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the exception message.
        val missingIdName = itemView.getResources().getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "").plus(missingIdName))
    }

    /**
     * Needs binding to already hold the ScrollRadioBinding from createBinding. Order matters: the
     * saved radio state is restored before the group's change listener is attached, so the
     * setChecked calls made here do not reach RadioCheckListener.
     */
    override fun setupViews() {
        super.setupViews()
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.remote_color_back), true)
        (binding as ScrollRadioBinding).button.setOnClickListener(ActionClickListener(this, 2))
        // Each SwitchItem pairs a title and a boolean flag with the row's listener; most listeners
        // are built with this activity, while SwitchNoOpListener and DefaultClickListener take no
        // argument.
        val list = this.items
        list.add(SwitchItem(Strings.decode("", ""), true, SwitchNoOpListener()))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener7(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugPopupClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener8(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugToastClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener4(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, ConsentFormClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugToggleListener2(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugOptionToggleListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchToggleListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugToggleListenerC(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListenerCopy(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListenerFour(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchChangeListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener2(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener6(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DefaultClickListener()))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugInfoClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugResetClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugClickListener2(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugSnackbarClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, DebugClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugFlagSwitchListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener3(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchHandlerB(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugFlagToggleListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListenerTwo(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugToggleListenerB(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener5(this)))
        list.add(SwitchItem(Strings.decode("", ""), false, AdInspectorClickListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchHandler(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugToggleListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugModeSwitchListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListenerThree(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugLogSwitchListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugAdbSwitchListener(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugToggleListenerA(this)))
        list.add(SwitchItem(Strings.decode("", ""), true, DebugSwitchListener(this)))
        val prefKey = Strings.decode("", "")
        val defaultValue = Strings.decode("", "")
        val prefsName = DebugPrefs.prefsName
        // The read is done while holding the DebugPrefs class lock; the returned value may still
        // be null, which the check below skips.
        val customKey = synchronized(DebugPrefs::class.java) {
            DebugPrefs.getPreferences(this).getString(prefKey, defaultValue)
        }
        (binding as ScrollRadioBinding).radioOne.setChecked(false)
        (binding as ScrollRadioBinding).radioThree.setChecked(false)
        (binding as ScrollRadioBinding).radioTwo.setChecked(false)
        // All three radios are cleared first, so at most one ends up checked, and none if the
        // stored value matches no case. The when switches on the hash code and then confirms with
        // a case-sensitive equals (ignoreCase false), since different strings can share a hash.
        if (customKey != null) {
            when (customKey.hashCode()) {
                48 -> {
                    if (customKey.equals(Strings.decode("", ""), false)) {
                        (binding as ScrollRadioBinding).radioOne.setChecked(true)
                    }
                }

                49 -> {
                    if (customKey.equals(Strings.decode("", ""), false)) {
                        (binding as ScrollRadioBinding).radioThree.setChecked(true)
                    }
                }

                50 -> {
                    if (customKey.equals(Strings.decode("", ""), false)) {
                        (binding as ScrollRadioBinding).radioTwo.setChecked(true)
                    }
                }
            }
        }
        (binding as ScrollRadioBinding).group.setOnCheckedChangeListener(RadioCheckListener(this, 1))
        (binding as ScrollRadioBinding).icon.setOnClickListener(ClickDispatcher(this, 5))
        (binding as ScrollRadioBinding).list.setLayoutManager(LinearLayoutManager(this))
        (binding as ScrollRadioBinding).list.setAdapter(
            SwitchListAdapter(
                this,
                list
            )
        )
    }

    /**
     * Overridden to return false for this debug screen.
     */
    override fun allowsAds(): Boolean {
        return false
    }

    // A debug switch kept in DebugPrefs under [key].
    fun saveUpdateDialogPref(key: String, checked: Boolean) {
        // Stores the checked state under key; crfKey reads the same key back.
        DebugPrefs.putBoolean(this, key, checked)
    }

    /**
     * Reads back the value saveUpdateDialogPref stored under key; what an unset key yields is
     * decided by DebugPrefs.getBoolean.
     */
    fun crfKey(key: String): Boolean = DebugPrefs.getBoolean(this, key)

    /**
     * Feedback callback that hands the FeedbackSender a tag, the share_welcome_2 string as title,
     * device info and the log root directory.
     */
    class ShareAppAction : FeedbackCallback() {
        // activity must be a BaseActivity, because buildDeviceInfo receives it through a cast that
        // throws ClassCastException otherwise; when AppState.config is null the log directory
        // argument becomes an empty string.
        fun onFeedback(activity: Context, softwareInfo: FeedbackSender) {
            Strings.decode("", "")
            Strings.decode("", "")
            val tag = Strings.decode("", "")
            val feedbackTitle = activity.getString(R.string.share_welcome_2)
            softwareInfo.sendFeedback(
                tag,
                feedbackTitle,
                DeviceInfoBuilder.buildDeviceInfo(activity as BaseActivity<*>),
                AppState.config?.logRootDir ?: ""
            )
        }
    }

    companion object {
        @JvmField
        val initialMode = 0
    }
}
