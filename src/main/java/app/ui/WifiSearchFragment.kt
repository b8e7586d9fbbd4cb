/*
 * Shows the Wi-Fi search instructions inside WifiSearchActivity. createBinding inflates the row
 * layout and fails fast when a required child view is missing. onViewReady sizes the divider,
 * wires the back and manual-connection clicks, fills the step texts and logs analytics. savedFlag
 * comes from the fragment arguments on a fresh start and from the saved state after recreation.
 * onCreate sets restoredFromState before the view is set up, so onViewReady does not overwrite a
 * restored value.
 */
package app.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.analytics.Analytics
import app.binding.ImageTextRowBinding
import app.analytics.AnalyticsLogger as ClickTracker
import app.analytics.AnalyticsLogger as ScreenTracker
import app.analytics.AnalyticsLogger as EventLogger
import app.analytics.AnalyticsLogger as ActionTracker
import app.remote.base.BaseFragment
import app.util.CommonUtils
import app.util2.ClickListener
import app.language.MultiLanguageUtil
import app.analytics.AnalyticsLogger
import app.util2.ClickListener as SingleClickListener
import prefs.SharedPrefsHelper
import text.Strings
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.activity.WifiSearchBackAction

class WifiSearchFragment : BaseFragment<ImageTextRowBinding>() {

    var savedFlag = false
    var restoredFromState = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageTextRowBinding {
        val root = inflater.inflate(R.layout.image_text_row, container, false)
        var id = R.id.back_icon
        // Looks up every required child in order; id keeps the first missing one for the error
        run {
            val icon = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.guideline
            ViewBindings.findChildViewById<Guideline>(root, id) ?: return@run
            id = R.id.tv_image
            ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = R.id.manual_connect
            val title = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.space1
            ViewBindings.findChildViewById<Space>(root, id) ?: return@run
            id = R.id.space2
            ViewBindings.findChildViewById<Space>(root, id) ?: return@run
            id = R.id.space3
            ViewBindings.findChildViewById<Space>(root, id) ?: return@run
            id = R.id.space4
            ViewBindings.findChildViewById<Space>(root, id) ?: return@run
            id = R.id.space5
            ViewBindings.findChildViewById<Space>(root, id) ?: return@run
            id = R.id.space6
            ViewBindings.findChildViewById<Space>(root, id) ?: return@run
            id = R.id.status_bar
            val statusBar = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = R.id.step_text1
            val stepText1 = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.step_text2
            val stepText2 = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.step_text3
            val stepText3 = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.step_text4
            val stepText4 = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.step_text5
            val stepText5 = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.step_text6
            val stepText6 = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            id = R.id.step_text7
            ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@run
            // Only the root and nine of the found views go into the binding. The guideline,
            // tv_image, the six spaces and step_text7 are checked only for presence, but a missing
            // one still throws.
            return ImageTextRowBinding(root as ConstraintLayout, icon, title, statusBar, stepText1, stepText2, stepText3, stepText4, stepText5, stepText6)
        }
        // This is reached only when a lookup returned null. getResourceName turns the id into the
        // "package:type/name" form, which is appended to the exception message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "").plus(resourceName))
    }

    override fun onViewReady() {
        // The divider's height is set to the status bar height reported by ImmersionBar.
        binding.divider.layoutParams.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        val hostActivity = activity
        if (hostActivity != null) {
            ScreenTracker.track(hostActivity)
            EventLogger.log(hostActivity)
        }
        // This reads the flag only on a fresh creation. Missing arguments give false.
        if (!restoredFromState) {
            savedFlag = arguments?.getBoolean(Strings.decode("", "")) ?: false
        }
        // The back action runs only when the host is a WifiSearchActivity. The analytics calls run
        // for any attached activity.
        binding.icon.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                val activity2 = activity
                if (activity2 is WifiSearchActivity) {
                    activity2.runOrShowNotice(false, WifiSearchBackAction(activity2))
                }
                val activity3 = activity
                if (activity3 != null) {
                    AnalyticsLogger.log(activity3)
                    ActionTracker.track(activity3)
                }
            }
        })
        binding.title.text = getString(R.string.manual_connection)
        // A tap sets the host's stepIndex to 1 before calling showFragment(false), so showFragment
        // sees the new step.
        binding.title.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                val activity2 = activity
                if (activity2 is WifiSearchActivity) {
                    activity2.stepIndex = 1
                    activity2.showFragment(false)
                }
                val activity3 = activity
                if (activity3 != null) {
                    ClickTracker.track(activity3)
                    ClickListener.check(activity3)
                }
            }
        })
        val context = context
        if (context != null) {
            // Step texts 1 to 3 go through highlightText, and texts 4 to 6 are set from
            // Strings.decode. Nothing is set while the fragment has no context.
            if (MultiLanguageUtil.isRtlLanguage(context)) {
                binding.text4.text = Strings.decode("", "")
                binding.text5.text = Strings.decode("", "")
                binding.text6.text = Strings.decode("", "")
                binding.text1.text = highlightText(getString(R.string.app_step_1))
                binding.text2.text = highlightText(getString(R.string.app_step_2))
                binding.text3.text = highlightText(getString(R.string.app_step_3))
            } else {
                binding.text4.text = Strings.decode("", "")
                binding.text5.text = Strings.decode("", "")
                binding.text6.text = Strings.decode("", "")
                binding.text1.text = highlightText(getString(R.string.app_step_1))
                binding.text2.text = highlightText(getString(R.string.app_step_2))
                binding.text3.text = highlightText(getString(R.string.app_step_3))
            }
        }
        // The event is logged at most once per activity instance, guarded by the activity's
        // restored flag, and only while the preference is true (default true). This block expects
        // the host to be a WifiSearchActivity; the casts throw otherwise.
        if (SharedPrefsHelper.getBoolean2(activity, Strings.decode("", ""), true)) {
            if (!(activity as WifiSearchActivity).restored) {
                Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
                (activity as WifiSearchActivity).restored = true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This stores savedFlag with the same Strings.decode call that onCreate reads back.
        outState.putBoolean(Strings.decode("", ""), savedFlag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // restoredFromState is set before super.onCreate, so the later view setup keeps the
        // restored savedFlag instead of reading the arguments.
        if (savedInstanceState != null) {
            restoredFromState = true
            savedFlag = savedInstanceState.getBoolean(Strings.decode("", ""))
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again on every resume, after the root view is made focusable in touch
        // mode.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
    }

    /**
     * The highlight range comes from CommonUtils.findDelimiterRange on the input text. Two
     * Strings.decode values are then removed from the text before it is wrapped. When no range is
     * found, the text is returned without a span. Flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so
     * the colour also covers text inserted at either edge of the range.
     */
    fun highlightText(text: kotlin.String): SpannableString {
        val findDelimiterRange = CommonUtils.findDelimiterRange(text)
        val spannableString = SpannableString(text.replace(Strings.decode("", ""), "").replace(Strings.decode("", ""), ""))
        if (findDelimiterRange != null) {
            spannableString.setSpan(ForegroundColorSpan(resources.getColor(R.color.c_021255)), findDelimiterRange[0], findDelimiterRange[1], 33)
        }
        return spannableString
    }
}
