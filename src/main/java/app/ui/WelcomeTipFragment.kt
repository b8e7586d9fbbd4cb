/*
 * Welcome-screen fragment that builds its panel from a layout and sets it up each time the
 * fragment is shown. It shows the sign-in icon only when the sign-in flag is set. The flag comes
 * from saved state after recreation, and from the fragment arguments otherwise. The texts are
 * localized and the layout direction follows the app language. Tapping the icon moves the
 * WelcomeActivity to the next screen mode. Tapping the title opens Wi-Fi search and finishes the
 * activity. onCreate logs an analytics event at most once per WelcomeActivity instance.
 */
package app.ui

import smart.tv.remote.control.roku.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.base.BaseFragment
import app.binding.ConstraintPanelBinding
import app.language.MultiLanguageUtil
import app.analytics.Analytics
import app.analytics.AnalyticsLogger as AppInitializer
import androidx.viewbinding.ViewBindings as ViewFinder2
import text.Strings
import app.analytics.AnalyticsLogger as ScreenTracker
import app.util2.ClickListener
import androidx.viewbinding.ViewBinding as Binding
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.activity.WelcomeActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import com.gyf.immersionbar.ImmersionBar

class WelcomeTipFragment : BaseFragment<Binding>() {

    /**
     * Whether the sign-in icon is shown; it is saved in onSaveInstanceState.
     */
    var signedIn = false
    /**
     * Set only when onCreate restores signedIn from saved state; it stops onViewReady from reading
     * the arguments again.
     */
    var restored = false

    /**
     * Runs again from onHiddenChanged each time the fragment becomes visible. That re-applies
     * texts and visibility and replaces the two click listeners.
     */
    override fun onViewReady() {
        activity?.let { a ->
            AppInitializer.launch(a)
            ScreenTracker.launch(a)
        }

        // Missing arguments or a missing key give false.
        signedIn = if (restored) signedIn else arguments?.getBoolean(Strings.decode("", "")) == true

        (binding as ConstraintPanelBinding).icon.visibility = if (signedIn) View.VISIBLE else View.GONE
        (binding as ConstraintPanelBinding).divider.layoutParams.height = ImmersionBar.getStatusBarHeight(this)

        (binding as ConstraintPanelBinding).icon.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                // On any other host activity the tap does nothing.
                if (activity is WelcomeActivity) {
                    (activity as WelcomeActivity).screenMode = 1
                    (activity as WelcomeActivity).switchFragment(true)
                }
            }
        })

        // Each string is read through a context wrapped for the chosen language, not the
        // activity's default resources.
        activity?.let { act ->
            (binding as ConstraintPanelBinding).action.text = MultiLanguageUtil.wrapContext(act).getString(R.string.continue_button)
            (binding as ConstraintPanelBinding).subtitle.text = MultiLanguageUtil.wrapContext(act).getString(R.string.swipe_for_more_feature)
            (binding as ConstraintPanelBinding).panel.layoutDirection =
                if (MultiLanguageUtil.isRtlLanguage(MultiLanguageUtil.wrapContext(act))) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            (binding as ConstraintPanelBinding).title.text = MultiLanguageUtil.wrapContext(act).getString(R.string.welcome)
        }

        (binding as ConstraintPanelBinding).title.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                activity?.let {
                    val view = (binding as ConstraintPanelBinding).action
                    // The second and third arguments are true and false; after the launch, the
                    // welcome activity is finished so it leaves the back stack.
                    WifiSearchActivity.launch(activity!!, true, false)
                    it.finish()
                }
            }
        })
    }

    /**
     * The host must be a WelcomeActivity, because the cast below throws a ClassCastException for
     * any other activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When there is saved state, its flag wins over the arguments.
        savedInstanceState?.let { state ->
            signedIn = state.getBoolean(Strings.decode("", ""))
            restored = true
        }

        // The preference defaults to true. The activity's autoOpen flag stops this fragment's
        // recreations from logging the event again.
        if (SharedPrefsHelper.getBoolean2(activity, Strings.decode("", ""), true) && !(activity as WelcomeActivity).autoOpen) {
            Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
            (activity as WelcomeActivity).autoOpen = true
        }
    }

    /**
     * Inflates the layout without attaching it and checks that every required child view exists.
     * The first missing one ends the loop through the labelled break. Some found views are only
     * checked and not kept; the root ConstraintLayout fills two slots of the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding {
        val root = inflater.inflate(R.layout.fragment_guide_step_two, container, false)
        // Holds the id of the view being looked up, for the error message when it is missing
        var id = 2131361935
        // Because of the do-while(false), the block runs exactly once. A break jumps to the error
        // path, while full success returns from inside the block.
        missing@ do {
            id = 2131361935
            val icon = ViewFinder2.findChildViewById(root, id) as ImageView? ?: break@missing
            id = 2131362397
            ViewFinder2.findChildViewById(root, id) as ImageView? ?: break@missing
            id = 2131362540
            ViewFinder2.findChildViewById(root, id) as AppCompatImageView? ?: break@missing
            val layout = root as ConstraintLayout
            id = 2131363023
            ViewFinder2.findChildViewById(root, id) as Space? ?: break@missing
            id = 2131363032
            ViewFinder2.findChildViewById(root, id) as Space? ?: break@missing
            id = 2131363116
            ViewFinder2.findChildViewById(root, id) as Space? ?: break@missing
            id = 2131363119
            ViewFinder2.findChildViewById(root, id) as Space? ?: break@missing
            id = 2131363174
            val firstText = ViewFinder2.findChildViewById(root, id) as AppCompatTextView? ?: break@missing
            id = 2131363181
            val statusBar = ViewFinder2.findChildViewById(root, id) ?: break@missing
            id = 2131363279
            val secondText = ViewFinder2.findChildViewById(root, id) as AppCompatTextView? ?: break@missing
            id = 2131363299
            val thirdText = ViewFinder2.findChildViewById(root, id) as AppCompatTextView? ?: break@missing
            id = 2131363537
            val fourthText = ViewFinder2.findChildViewById(root, id) as AppCompatTextView? ?: break@missing
            return ConstraintPanelBinding(
                layout, icon, layout, firstText, statusBar,
                secondText, thirdText, fourthText
            )
        } while (false)
        // id still holds the lookup that failed, so the exception message names that resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the sign-in flag is saved; onCreate reads it back and sets restored.
        outState.putBoolean(Strings.decode("", ""), signedIn)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Becoming hidden does nothing; only a hidden-to-visible change re-runs setup.
        if (!hidden) onViewReady()
    }

    override fun onResume() {
        super.onResume()
    }
}
