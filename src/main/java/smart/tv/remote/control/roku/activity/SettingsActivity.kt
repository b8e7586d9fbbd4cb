/*
 * Shows the settings screen: it builds and checks its view binding, gives each settings row a
 * click handler, fills in the language, info and value text, and drives a shared banner ad loader.
 * createBinding returns a SettingsBinding, and setupViews, onResume, onDestroy and refreshAds cast
 * binding back to that type to reach the rows. The dialogShown flag is raised when certain
 * activity results arrive and lowered by the prompt dialog's click listener. It is saved in
 * onSaveInstanceState and read back in onCreate so setupViews can show the dialog again after
 * recreation. The BannerLoader.instance singleton is created on demand before each use, gets this
 * screen's callback during setup, is refreshed on every resume and has its listener cleared on
 * destroy.
 */
package smart.tv.remote.control.roku.activity

import androidx.viewbinding.ViewBindings as ViewFinder
import app.billing.ConnectionChecker as NetworkBroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding as Binding
import app.ads.ClickHandler
import app.binding.SettingsBinding
import app.dialog.PromptDialog.PromptDialogFactory
import app.dialog3.RateDialog
import app.feedback.ClickRouter
import app.language.MultiLanguageUtil
import app.remote.base.BaseRemoteActivity
import text.Strings
import app.ui2.LanguageSettingClickListener
import app.ui2.SettingsAdCallback
import app.ui2.SettingsClickListener
import app.ui2.SettingsClickListener2
import app.ui2.SettingsFeedbackClickListener
import app.ui2.SettingsFirstActionLambda
import app.ui2.SettingsSecondActionLambda
import app.ui2.SettingsShareClickListener
import app.util2.ActivityTracker
import app.util2.ViewUtils
import app.util2.LaunchUtils as Codec
import locale.LocaleHelper
import screen.WindowSetup as Flip
import ads2.RuntimeAdSource as BannerLoader
import app.analytics.Analytics
import kotlin.system.exitProcess

/**
 * Typed against the generic ViewBinding, so any code that needs the settings views has to cast
 * binding to SettingsBinding, the concrete type createBinding returns; handing it any other
 * binding type would make those casts throw ClassCastException.
 */
class SettingsActivity() : BaseRemoteActivity<Binding>() {
    /**
     * True while the prompt dialog from onActivityResult should be on screen. It is set before the
     * dialog is shown and cleared only by the dialog's click listener. It is written to the
     * instance-state bundle and restored in onCreate, which lets setupViews show the dialog again
     * after the activity is recreated.
     */
    var dialogShown = false
    /**
     * Carried through recreation the same way as dialogShown: it is written in onSaveInstanceState
     * and read back in onCreate, with 0 when there is no saved state.
     */
    var savedValue = 0

    companion object Launcher2 {
        /**
         * Opens the settings screen from any FragmentActivity with an intent that carries no
         * extras, so the new screen starts with dialogShown false and savedValue 0.
         */
        fun start(activity: FragmentActivity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }


    /**
     * Returns true for every instance; what the base class does with this flag is decided there.
     */
    override fun isLanguageActivity(): Boolean = true

    /**
     * A fixed color resource id handed to the base class for the navigation bar.
     */
    override fun getNavBarColorRes(): Int = 2131100462
    override fun setupViews() {
        // The base setup runs first. Then view2's height is set to the status bar height that
        // ImmersionBar reports for this activity, so view2 takes up exactly that much space.
        super.setupViews()
        (binding as SettingsBinding).view2.layoutParams.height =
            com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        LocaleHelper.setLangValues(this)
        // After the locale and window setup, each row gets its own listener object holding this
        // activity, so taps on a row act on this screen. ClickHandler and ClickRouter also receive
        // the numbers 6 and 7 as given.
        Flip.apply(this)
        (binding as SettingsBinding).actionButton.setOnClickListener(ClickHandler(this, 6))
        (binding as SettingsBinding).routerButton.setOnClickListener(ClickRouter(this, 7))

        (binding as SettingsBinding).shareLayout.setOnClickListener(SettingsShareClickListener(this))

        (binding as SettingsBinding).subscribeLayout.setOnClickListener(SubscribeClickListener(this))

        (binding as SettingsBinding).feedbackLayout.setOnClickListener(SettingsFeedbackClickListener(this))
        (binding as SettingsBinding).languageLayout.setOnClickListener(LanguageSettingClickListener(this))
        (binding as SettingsBinding).optionLayout.setOnClickListener(SettingsClickListener2(this))
        (binding as SettingsBinding).regionLayout.setOnClickListener(SettingsClickListener(this))
        // The two action rows go through ViewUtils.setClickAction with lambda objects instead of
        // setOnClickListener; both lambdas also receive this activity.
        val firstActionLayout = (binding as SettingsBinding).firstActionLayout
        ViewUtils.setClickAction(firstActionLayout, SettingsFirstActionLambda(this))
        val secondActionLayout = (binding as SettingsBinding).secondActionLayout
        ViewUtils.setClickAction(secondActionLayout, SettingsSecondActionLambda(this))
        val infoText = (binding as SettingsBinding).infoText
        // The first string is used as a format pattern and the second fills its placeholder. For
        // example, a pattern "A %s" with a second string "B" gives the label "A B". Formatting
        // uses the default locale, and extra arguments without a matching placeholder are ignored.
        val string = getString(2131821134)
        infoText.text = String.format(string, getString(2131821107))

        (binding as SettingsBinding).languageValue.text = MultiLanguageUtil.getCurrentLanguage(this).displayName
        // The region row is hidden, and an analytics event logged, only when
        // RateDialog.isRegionLocale returns true for this context. Otherwise the row keeps the
        // visibility the layout gave it. The event fires once for each setupViews call that takes
        // this branch.
        if (RateDialog.isRegionLocale(this)) {
            Analytics.logEvent("", "", "", "", "", "", "", "")
            (binding as SettingsBinding).regionLayout.visibility = View.GONE
        }
        (binding as SettingsBinding).valueText.text = Codec.getDisplayText(this)
        // On a fresh start the flag is false and nothing is shown. After recreation it holds the
        // value onCreate restored, so a dialog that was open before is built and shown again.
        if (dialogShown) {
            val promptDialog = PromptDialogFactory.create(this)
            // After recreation this listener is the only thing that lowers the flag; without it
            // the dialog would reappear on every recreation.
            promptDialog.setClickListener { _, _ -> dialogShown = false }
            promptDialog.show()
        }

        // BannerLoader.instance is a shared slot that this class fills with BannerLoader(0)
        // whenever it finds it empty, before each use. The loader first gets its listener and is
        // then asked to load and show an ad for this activity.
        if (BannerLoader.instance == null) {
            BannerLoader.instance = BannerLoader(0)
        }
        val bannerLoader = BannerLoader.instance!!
        // SettingsAdCallback holds this activity, which is why onDestroy sets adListener back to
        // null on the same shared loader.
        bannerLoader.adListener = SettingsAdCallback(this)
        if (BannerLoader.instance == null) {
            BannerLoader.instance = BannerLoader(0)
        }
        val activeLoader = BannerLoader.instance!!
        // Because the listener was set above, any callback this load sends through adListener
        // reaches the SettingsAdCallback for this screen, not a previous one.
        activeLoader.loadAndShow(this)
        // For right-to-left languages both arrows are rotated 180 degrees so they point the other
        // way; otherwise they keep the rotation the layout gave them.
        if (MultiLanguageUtil.isRtlLanguage(this)) {
            (binding as SettingsBinding).firstArrow.rotation = 180f
            (binding as SettingsBinding).secondArrow.rotation = 180f
        }
    }


    /**
     * Builds the SettingsBinding by inflating the layout and then requiring each listed child id
     * to be found under the root, in a fixed order. Only views stored in a variable are passed on
     * to SettingsBinding, but every lookup, stored or not, must succeed before the return is
     * reached. The inflated root must be a ConstraintLayout, or the cast at the return throws
     * ClassCastException.
     */
    override fun createBinding(): Binding {
        // With a null parent and attachToRoot false, the inflated root is not attached to any
        // parent and gets no layout params from one; attaching it is left to the caller.
        val inflate = layoutInflater.inflate(2131558442, null, false)
        // i holds the id being looked up so a missing view can be named in the error
        var i = 2131361940
        // If the first view is found but the NestedScrollView is not, control drops out of the
        // nesting with i still 2131362080. The later ids are never checked, and the exception
        // below names that id's resource. Any missing id ends the same way at the point where it
        // fails.
        val linearLayout = ViewFinder.findChildViewById<LinearLayout>(inflate, 2131361940)
        if (linearLayout != null) {
            i = 2131362080
            // The NestedScrollView is only checked for presence and is not handed to
            // SettingsBinding. The same holds for every other lookup below whose result is not
            // stored in a variable.
            if (ViewFinder.findChildViewById<NestedScrollView>(inflate, 2131362080) != null) {
                i = 2131362381
                if (ViewFinder.findChildViewById<ImageView>(inflate, 2131362381) != null) {
                    i = 2131362382
                    if (ViewFinder.findChildViewById<ImageView>(inflate, 2131362382) != null) {
                        i = 2131362390
                        // This run of AppCompatImageView ids, 2131362390 to 2131362395, only
                        // confirms the views exist. The lookup after them, 2131362398, is the one
                        // kept as iconView.
                        if (ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362390) != null) {
                            i = 2131362391
                            if (ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362391) != null) {
                                i = 2131362392
                                if (ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362392) != null) {
                                    i = 2131362393
                                    if (ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362393) != null) {
                                        i = 2131362394
                                        if (ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362394) != null) {
                                            i = 2131362395
                                            if (ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362395) != null) {
                                                i = 2131362398
                                                val iconView =
                                                    ViewFinder.findChildViewById<AppCompatImageView>(inflate, 2131362398)
                                                if (iconView != null) {
                                                    i = 2131362456
                                                    // The ConstraintLayout ids from 2131362456 to
                                                    // 2131362468 are kept as layout1 to layout9, in that
                                                    // order, except 2131362467, which is only checked.
                                                    val layout1 =
                                                        ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362456)
                                                    if (layout1 != null) {
                                                        i = 2131362457
                                                        val layout2 =
                                                            ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362457)
                                                        if (layout2 != null) {
                                                            i = 2131362458
                                                            val layout3 =
                                                                ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362458)
                                                            if (layout3 != null) {
                                                                i = 2131362462
                                                                val layout4 =
                                                                    ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362462)
                                                                if (layout4 != null) {
                                                                    i = 2131362463
                                                                    val layout5 =
                                                                        ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362463)
                                                                    if (layout5 != null) {
                                                                        i = 2131362464
                                                                        val layout6 =
                                                                            ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362464)
                                                                        if (layout6 != null) {
                                                                            i = 2131362465
                                                                            val layout7 =
                                                                                ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362465)
                                                                            if (layout7 != null) {
                                                                                i = 2131362466
                                                                                val layout8 =
                                                                                    ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362466)
                                                                                if (layout8 != null) {
                                                                                    i = 2131362467
                                                                                    if (ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362467) != null) {
                                                                                        i = 2131362468
                                                                                        val layout9 =
                                                                                            ViewFinder.findChildViewById<ConstraintLayout>(inflate, 2131362468)
                                                                                        if (layout9 != null) {
                                                                                            i = 2131362850
                                                                                            val imageView1 =
                                                                                                ViewFinder.findChildViewById<ImageView>(inflate, 2131362850)
                                                                                            if (imageView1 != null) {
                                                                                                i = 2131362851
                                                                                                val imageView2 =
                                                                                                    ViewFinder.findChildViewById<ImageView>(inflate, 2131362851)
                                                                                                if (imageView2 != null) {
                                                                                                    i = 2131363327
                                                                                                    // Typed as plain View, so any view class at this id
                                                                                                    // passes the check; the same applies to spaceView2
                                                                                                    // further down.
                                                                                                    val spaceView1 =
                                                                                                        ViewFinder.findChildViewById<View>(inflate, 2131363327)
                                                                                                    if (spaceView1 != null) {
                                                                                                        i = 2131363409
                                                                                                        // Of the AppCompatTextView ids that follow, only
                                                                                                        // 2131363426, 2131363432, 2131363458 and 2131363461
                                                                                                        // are kept, as textView1 to textView4. The rest must
                                                                                                        // exist but are dropped.
                                                                                                        if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363409) != null) {
                                                                                                            i = 2131363410
                                                                                                            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363410) != null) {
                                                                                                                i = 2131363411
                                                                                                                if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363411) != null) {
                                                                                                                    i = 2131363417
                                                                                                                    if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363417) != null) {
                                                                                                                        i = 2131363422
                                                                                                                        if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363422) != null) {
                                                                                                                            i = 2131363423
                                                                                                                            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363423) != null) {
                                                                                                                                i = 2131363424
                                                                                                                                if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363424) != null) {
                                                                                                                                    i = 2131363425
                                                                                                                                    if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363425) != null) {
                                                                                                                                        i = 2131363426
                                                                                                                                        val textView1 =
                                                                                                                                            ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363426)
                                                                                                                                        if (textView1 != null) {
                                                                                                                                            i = 2131363427
                                                                                                                                            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363427) != null) {
                                                                                                                                                i = 2131363428
                                                                                                                                                if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363428) != null) {
                                                                                                                                                    i = 2131363429
                                                                                                                                                    if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363429) != null) {
                                                                                                                                                        i = 2131363430
                                                                                                                                                        if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363430) != null) {
                                                                                                                                                            i = 2131363431
                                                                                                                                                            if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363431) != null) {
                                                                                                                                                                i = 2131363432
                                                                                                                                                                val textView2 =
                                                                                                                                                                    ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363432)
                                                                                                                                                                if (textView2 != null) {
                                                                                                                                                                    i = 2131363433
                                                                                                                                                                    if (ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363433) != null) {
                                                                                                                                                                        i = 2131363458
                                                                                                                                                                        val textView3 =
                                                                                                                                                                            ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363458)
                                                                                                                                                                        if (textView3 != null) {
                                                                                                                                                                            i = 2131363461
                                                                                                                                                                            val textView4 =
                                                                                                                                                                                ViewFinder.findChildViewById<AppCompatTextView>(inflate, 2131363461)
                                                                                                                                                                            if (textView4 != null) {
                                                                                                                                                                                i = 2131363496
                                                                                                                                                                                val spaceView2 =
                                                                                                                                                                                    ViewFinder.findChildViewById<View>(inflate, 2131363496)
                                                                                                                                                                                if (spaceView2 != null) {
                                                                                                                                                                                    // Reached only when every lookup above found its
                                                                                                                                                                                    // view. The arguments are positional: the root cast
                                                                                                                                                                                    // to ConstraintLayout first, then the stored views
                                                                                                                                                                                    // in the order the SettingsBinding constructor takes
                                                                                                                                                                                    // them. Reordering either side would bind the wrong
                                                                                                                                                                                    // view to a property.
                                                                                                                                                                                    return SettingsBinding(
                                                                                                                                                                                        (inflate as ConstraintLayout),
                                                                                                                                                                                        linearLayout,
                                                                                                                                                                                        iconView,
                                                                                                                                                                                        layout1,
                                                                                                                                                                                        layout2,
                                                                                                                                                                                        layout3,
                                                                                                                                                                                        layout4,
                                                                                                                                                                                        layout5,
                                                                                                                                                                                        layout6,
                                                                                                                                                                                        layout7,
                                                                                                                                                                                        layout8,
                                                                                                                                                                                        layout9,
                                                                                                                                                                                        imageView1,
                                                                                                                                                                                        imageView2,
                                                                                                                                                                                        spaceView1,
                                                                                                                                                                                        textView1,
                                                                                                                                                                                        textView2,
                                                                                                                                                                                        textView3,
                                                                                                                                                                                        textView4,
                                                                                                                                                                                        spaceView2
                                                                                                                                                                                    )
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
        }
        // Reached when any lookup returned null. getResourceName turns the id left in i into its
        // full resource name, and the exception message appends that name to the decoded prefix,
        // so the failure points at the first missing view.
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    /**
     * Handles results by request code i and result code i2. Request 2 with RESULT_OK (-1), or with
     * result 3, shows the prompt dialog. Request 1000 with RESULT_OK restarts the app. Any other
     * pair only reaches the base call.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i == 2 && i2 == -1) {
            // The flag goes up before show, so a recreation while the dialog is open saves true
            // and setupViews shows it again; only the dialog's click listener lowers it.
            dialogShown = true
            val promptDialog = PromptDialogFactory.create(this)
            promptDialog.setClickListener { _, _ ->
                dialogShown = false
            }
            promptDialog.show()
        } else if (i == 2 && i2 == 3) {
            // Same steps as the request-2 RESULT_OK branch, so both results leave the same flag
            // state and dialog behind.
            dialogShown = true
            val promptDialog = PromptDialogFactory.create(this)
            promptDialog.setClickListener { _, _ -> dialogShown = false }
            promptDialog.show()
        } else if (i2 == -1 && i == 1000) {
            // restart the app from the splash screen
            startActivity(Intent(this, ActivitySplash::class.java))
            ActivityTracker.getInstance()
            // The splash start is requested while this activity is still alive, and only then are
            // the tracked activities finished and the process ended.
            ActivityTracker.finishAll()
            try {
                // killProcess is given this app's own pid, and exitProcess(0) runs only if
                // killProcess returns. Any exception from either call is printed and the method
                // then returns normally.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Restores both fields from the saved bundle before super.onCreate, so whatever the base does
     * during super.onCreate already sees the restored values. The keys come from Strings.decode
     * and must match those written in onSaveInstanceState. A missing key yields 0 or false. An
     * exception is printed and leaves any field not yet read at its default.
     */
    override fun onCreate(bundle: Bundle?) {
        if (bundle != null) {
            try {
                savedValue = bundle.getInt(Strings.decode("", ""))
                dialogShown = bundle.getBoolean(Strings.decode("", ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(bundle)
    }

    /**
     * Clears the shared loader's listener first, so the singleton, which outlives this screen, no
     * longer holds a SettingsAdCallback pointing at this destroyed activity. If the slot is empty,
     * a new loader is created just to clear it. linear is then emptied, when the binding and that
     * view exist, before the base teardown runs.
     */
    override fun onDestroy() {
        if (BannerLoader.instance == null) {
            BannerLoader.instance = BannerLoader(0)
        }
        val bannerLoader = BannerLoader.instance!!
        bannerLoader.adListener = null
        (binding as SettingsBinding?)?.linear?.let { ViewUtils.removeAllChildren(it) }
        super.onDestroy()
    }

    /**
     * On every resume, including the first after onCreate, banners are refreshed. The subscribe
     * row is hidden whenever NetworkBroadcastReceiver.isRestricted() is true and shown otherwise,
     * so the row follows any change made while the screen was paused.
     */
    override fun onResume() {
        super.onResume()
        refreshAds()
        (binding as SettingsBinding).subscribeLayout.visibility =
            if (NetworkBroadcastReceiver.isRestricted()) View.GONE else View.VISIBLE
    }

    /**
     * Writes both fields under keys from Strings.decode, which onCreate reads back; the keys on
     * both sides must stay identical or the values are lost on recreation.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putInt(Strings.decode("", ""), savedValue)
        bundle.putBoolean(Strings.decode("", ""), dialogShown)
        super.onSaveInstanceState(bundle)
    }

    /**
     * Shows linear and loads a banner into it only when the shared loader already reports an ad
     * view; otherwise the container is left untouched. A null binding, or a binding without
     * linear, makes the show step do nothing and passes null to loadBanner.
     */
    fun refreshAds() {
        if (BannerLoader.instance == null) {
            BannerLoader.instance = BannerLoader(0)
        }
        val bannerLoader = BannerLoader.instance!!
        if (bannerLoader.hasAdView()) {
            (binding as SettingsBinding?)?.linear?.let { ViewUtils.show(it) }
            if (BannerLoader.instance == null) {
                BannerLoader.instance = BannerLoader(0)
            }
            val activeLoader = BannerLoader.instance!!
            activeLoader.loadBanner(this, (binding as SettingsBinding?)?.linear)
        }
    }

}
