/*
 * Shows a privacy screen with a back button, one row that shows the privacy policy text and opens
 * a link, and one row that opens a consent bottom sheet. createBinding inflates the layout, checks
 * the required child ids one by one in a fixed order, and wraps the views it keeps in a
 * ThreeColumnBinding. setupViews casts binding back to ThreeColumnBinding, so binding must hold
 * the object createBinding returned before it runs. onCreate restores GDPR settings only when the
 * activity is recreated from saved state.
 */
package smart.tv.remote.control.roku.activity

import app.analytics.AnalyticsLogger as AdsInitializer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.base.BaseActivity
import app.binding.ThreeColumnBinding
import app.ads.ClickHandler
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.bottomsheet.BottomSheetBehavior
import adlog.AdLogConfig
import app.analytics.AnalyticsLogger
import app.util2.StoreLauncher
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.DismissOnHideCallback
import app.ui.handlers.PrivacyDialog
import app.feedback.ClickRouter
import app.gdpr.GdprSettings
import app.ui.listener.ActionClickListener
import smart.tv.remote.control.roku.R
import text.Strings
import androidx.viewbinding.ViewBinding
import app.util2.ClickListener
import androidx.viewbinding.ViewBindings as ViewFinder

class PrivacyActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    // Binds the layout's views; the first missing id is named in the error
    override fun createBinding(): ViewBinding {
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // later becomes the binding root.
        val view = layoutInflater.inflate(R.layout.activity_privacy, null, false)
        // id always holds the id being checked, so when any lookup below returns null, control
        // falls out of the nested ifs with id still naming the missing view.
        var id = R.id.iv_privacy_icon
        // The four icons and later the five texts are only checked for presence and are not passed
        // into the binding.
        if (ViewFinder.findChildViewById<AppCompatImageView>(view, id) != null) {
            id = R.id.iv_privacy_arrow
            if (ViewFinder.findChildViewById<AppCompatImageView>(view, id) != null) {
                id = R.id.iv_settings_icon
                if (ViewFinder.findChildViewById<AppCompatImageView>(view, id) != null) {
                    id = R.id.iv_settings_arrow
                    if (ViewFinder.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.iv_back
                        val imageView = ViewFinder.findChildViewById<AppCompatImageView>(view, id)
                        if (imageView != null) {
                            id = R.id.layout_privacy_policy
                            val firstLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, id)
                            if (firstLayout != null) {
                                id = R.id.layout_privacy_settings
                                val secondLayout = ViewFinder.findChildViewById<ConstraintLayout>(view, id)
                                if (secondLayout != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException before the remaining ids are checked.
                                    val rootLayout = view as ConstraintLayout
                                    id = R.id.top_bar
                                    val firstView = ViewFinder.findChildViewById<View>(view, id)
                                    if (firstView != null) {
                                        id = R.id.tv_privacy_policy
                                        if (ViewFinder.findChildViewById<AppCompatTextView>(view, id) != null) {
                                            id = R.id.tv_privacy_policy_desc
                                            if (ViewFinder.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                id = R.id.tv_privacy_settings
                                                if (ViewFinder.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                    id = R.id.tv_privacy_settings_desc
                                                    if (ViewFinder.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                        id = R.id.tv_title
                                                        if (ViewFinder.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                            id = R.id.view_status_bar
                                                            val secondView = ViewFinder.findChildViewById<View>(view, id)
                                                            if (secondView != null) {
                                                                // The root layout is passed twice, as the binding
                                                                // root and again as a separate field.
                                                                val privacyBinding = ThreeColumnBinding(
                                                                    rootLayout,
                                                                    imageView,
                                                                    firstLayout,
                                                                    secondLayout,
                                                                    rootLayout,
                                                                    firstView,
                                                                    secondView
                                                                )
                                                                Strings.get("", "")
                                                                return privacyBinding
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the integer id into its full
        // resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(Strings.get("", "") + resourceName)
    }

    override fun setupViews() {
        // AdsInitializer is an import alias of AnalyticsLogger, so this line and the next both
        // call the same start method with this activity.
        AdsInitializer.start(this)
        AnalyticsLogger.start(this)
        val privacyBinding = binding as ThreeColumnBinding
        // Tapping the back image only finishes this activity.
        privacyBinding.image.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                finish()
            }
        })
        // A tap first shows the privacy policy text through AdLogConfig, tinted with the
        // item_border color, and then opens a link through StoreLauncher, in that order.
        privacyBinding.layout2.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                AdLogConfig.show(
                    this@PrivacyActivity,
                    getString(R.string.privacy_policy_text),
                    ColorResolver.getColor(this@PrivacyActivity, R.color.item_border),
                    Strings.get("", "")
                )
                StoreLauncher.openLink(this@PrivacyActivity, Strings.get("", ""))
            }
        })
        privacyBinding.layout1.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                val manager: Handler = GdprSettings.handler
                // The height of layout3 is read at tap time, so it is its laid-out pixel height,
                // or 0 if layout has not happened yet.
                PrivacyDialog(this@PrivacyActivity, (binding as ThreeColumnBinding).layout3.getHeight()).apply {
                    setCancelable(true)
                    // The content view must be set before any findViewById call below, since every
                    // lookup searches this layout.
                    setContentView(R.layout.bottom_sheet_dialog_consent)
                    // The bottom sheet view is looked up through the AppCompat delegate;
                    // BottomSheetBehavior.from throws if that view's parent is not a
                    // CoordinatorLayout using a BottomSheetBehavior.
                    val standardBottomSheet = delegate.findViewById<View>(R.id.standard_bottom_sheet)
                    if (standardBottomSheet != null) {
                        // setBottomSheetCallback replaces any earlier callback with a
                        // DismissOnHideCallback holding this dialog.
                        BottomSheetBehavior.from(standardBottomSheet)
                            .setBottomSheetCallback(DismissOnHideCallback(this))
                    }
                    val internalSdkText = findViewById<TextView>(R.id.internal_sdk_text)
                    if (internalSdkText != null) {
                        // The format string is filled with the SDK name resource, both resolved
                        // through the text view's own context.
                        internalSdkText.text = internalSdkText.context.getString(
                            R.string.internal_sdk_format,
                            internalSdkText.context.getString(R.string.internal_sdk_name)
                        )
                    }
                    val popupContainer =
                        findViewById<android.view.View>(R.id.popupContainer)
                    val popupContainerLp: ViewGroup.LayoutParams? =
                        popupContainer?.getLayoutParams()
                    // Height is changed on the existing LayoutParams object before show(), so the
                    // first layout of the dialog uses it; a missing popupContainer skips this
                    // silently.
                    popupContainerLp?.height = code
                    val okButton =
                        findViewById<android.view.View>(R.id.btn_ok)
                    // Each button gets a listener holding this dialog and a distinct number from 0
                    // to 3; safe calls skip any button the layout does not contain.
                    okButton?.setOnClickListener(ActionClickListener(this, 1))
                    val dialogAgreeAndContinue =
                        findViewById<android.view.View>(R.id.continueButton)
                    dialogAgreeAndContinue?.setOnClickListener(ClickDispatcher(this, 0))
                    val guideButton =
                        findViewById<android.view.View>(R.id.guideButton)
                    guideButton?.setOnClickListener(ClickHandler(this, 2))
                    val cancelButton =
                        findViewById<android.view.View>(R.id.cancelButton)
                    cancelButton?.setOnClickListener(ClickRouter(this, 3))
                    // show() comes last so every listener and size is in place before the user can
                    // touch the sheet.
                    show()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Runs only on recreation after a configuration change or process death; a first
            // launch passes null and skips the restore.
            GdprSettings.restoreWithProgress(this)
        }
    }

    override fun getNavBarColorRes(): Int {
        // Resource id of the navigation bar color, not a resolved color value.
        return R.color.bg_dark;
    }

    override fun isLanguageActivity(): Boolean {
        return true;
    }

}
