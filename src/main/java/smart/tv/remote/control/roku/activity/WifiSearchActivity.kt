/*
 * Hosts a two-step device search flow inside one frame: step 0 shows WifiSearchFragment and step 1
 * shows WifiSearchFragment2, and stepIndex picks which one showFragment puts in place. The
 * companion's launch helpers pack intent extras, and setupViews reads extras and a stored
 * preference to choose the first step before showing it. stepIndex and savedFlag are written in
 * onSaveInstanceState and read back in onCreate, so they survive recreation. The back key goes
 * through runOrShowNotice, and WifiSearchBackAction moves between steps by changing stepIndex and
 * calling showFragment again. A banner ad callback shows or hides the list view, and two
 * activity-result code pairs open a prompt dialog.
 */
package smart.tv.remote.control.roku.activity

import ads.nativeview.BaseBannerAd
import ads2.AdRetryLoader
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.binding.ConstraintFrameListBinding
import app.dialog.PromptDialog.PromptDialogFactory
import app.feedback.TaskRunnable
import app.remote.base.BaseFragment
import app.remote.base.BaseRemoteActivity
import app.ui.WifiSearchFragment
import app.ui.WifiSearchFragment2
import app.billing.ConnectionChecker as BillingStatus
import app.dispatch.ListenerAdapter as PermissionResultCallback
import model.Coordinates
import app.billing.ConnectionChecker as PremiumStatus
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.R
import text.Strings
import androidx.viewbinding.ViewBindings as ViewFinder

class WifiSearchActivity : BaseRemoteActivity<ConstraintFrameListBinding>() {

    companion object {
        /**
         * Static, so it is shared by every instance; setupViews sets it to true when the flow
         * starts on step 1 and an ad was shown, and nothing here resets it.
         */
        @JvmField
        var sharedFlagSet = false

        /** Set by a screen that returns here and wants the device list's next onResume skipped. */
        @JvmField
        var skipResume = false

        /**
         * Starts this activity with four extras: the setup flag, an explicit null parcelable, an
         * int of -1 and the banner flag.
         */
        fun launch(activity: Activity, isFromSetup: Boolean, showBanner: Boolean) {
            val intent = Intent(activity, WifiSearchActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(
                Strings.decode("", ""),
                isFromSetup
            )
            bundle.putParcelable(
                Strings.decode("", ""),
                null
            )
            bundle.putInt(Strings.decode("", ""), -1)
            bundle.putBoolean(
                Strings.decode("", ""),
                showBanner
            )
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * Starts this activity with two flags, the first always true and the second taken from the
         * caller.
         */
        fun launchFromFragment(activity: FragmentActivity, boolean: Boolean) {
            Strings.decode("", "")
            val intent = Intent(activity, WifiSearchActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(
                Strings.decode("", ""),
                true
            )
            bundle.putBoolean(
                Strings.decode("", ""),
                boolean
            )
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        /**
         * Alias of launchFromFragment with the same arguments.
         */
        fun start(activity: FragmentActivity, boolean: Boolean) = launchFromFragment(activity, boolean)
    }

    /**
     * Forwards to the companion's launch helpers without changing arguments.
     */
    object Launcher {
        fun launch(activity: Activity, isFromSetup: Boolean, showBanner: Boolean) = Companion.launch(activity, isFromSetup, showBanner)
        fun launchFromFragment(activity: FragmentActivity, boolean: Boolean) = Companion.launchFromFragment(activity, boolean)
    }

    object Launcher2 {
        @JvmStatic
        fun launch(activity: Activity, isFromSetup: Boolean, showBanner: Boolean) = Companion.launch(activity, isFromSetup, showBanner)
        @JvmStatic
        fun launchFromFragment(activity: FragmentActivity, boolean: Boolean) = Companion.launchFromFragment(activity, boolean)
    }

    /**
     * Inflates the layout and binds its two required children, the LinearLayout used as the list
     * and the FrameLayout R.id.id_fam that holds the step fragments, throwing if either one is
     * missing.
     */
    override fun createBinding(): ConstraintFrameListBinding {
        val view = layoutInflater.inflate(2131558457, null, false)
        // Holds the ID of the child being looked up, so the exception below names the view that
        // was not found.
        var id = 2131361940
        val layout = ViewFinder.findChildViewById(view, 2131361940) as LinearLayout?
        if (layout != null) {
            id = R.id.id_fam
            val frame = ViewFinder.findChildViewById(view, R.id.id_fam) as FrameLayout?
            if (frame != null) {
                val inflate = ConstraintFrameListBinding(view as ConstraintLayout, layout, frame)
                Strings.decode("", "")
                return inflate
            }
        }
        // For example, if the LinearLayout is found but R.id.id_fam is not, id has already moved
        // on to R.id.id_fam, and that resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    var showBanner = false
    var isFromSetup = false
    var deviceIndex: Int? = null
    var parcelableDevice: Coordinates? = null
    var autoStart = false

    override
    fun isLanguageActivity(): Boolean {
        return true
    }

    var finishOnBack = false
    var navigated = false
    var openNoticeOnBack = false
    var wifiPermitted = false
    /**
     * Ties the list view's visibility to the banner: a click shows the list and posts a
     * TaskRunnable on it, and a close hides the list again.
     */
    private val adCallback =
        object : BaseBannerAd.Callback() {
            override fun onClicked() {
                binding.list.visibility = View.VISIBLE
                binding.list.post(
                    TaskRunnable(this@WifiSearchActivity, 25)
                )
            }

            override fun onClosed() {
                binding.list.visibility = View.GONE
            }

            override fun onShown() {
            }
        }
    var stepIndex = 0
    var savedFlag = false
    var showHint = false
    var restored = false
    var searchFragment: WifiSearchFragment? = null
    var noticeFragment: WifiSearchFragment2? = null
    var currentFragment: BaseFragment<*>? = null
    var resultPending = false

    /** Whether the search reports its scan state (started, found devices, stopped) once per visit. */
    var scanStateEnabled = false
    var scanStateSent = false
    var scanStateStopped = false

    /** The "devices found" event is logged once per visit. */
    var devicesFoundLogged = false

    /**
     * Reads the launch extras and the Wi-Fi preference, picks the starting step, then shows that
     * step's fragment.
     */
    override fun setupViews() {
        super.setupViews()
        val adShown = showAdIfAvailable(
            this,
            ""
        )
        // Comparing the nullable result with true turns a missing intent or missing extras into
        // false.
        showBanner = intent?.extras?.getBoolean(
            Strings.decode("", ""),
            false
        ) == true
        isFromSetup = intent?.extras?.getBoolean(
            Strings.decode("", ""),
            false
        ) ?: false
        // This is null only when the intent or its extras are missing; an absent key gives the
        // default of -1.
        deviceIndex = intent?.extras?.getInt(Strings.decode("", ""), -1)
        parcelableDevice =
            intent?.extras?.getParcelable(
                Strings.decode("", "")
            )
        autoStart =
            intent?.extras?.getBoolean(
                Strings.decode("", "")
            ) == true
        showHint =
            intent?.extras?.getBoolean(
                Strings.decode("", "")
            ) == true
        openNoticeOnBack =
            intent?.extras?.getBoolean(
                Strings.decode("", "")
            ) == true
        // Defaults to true when the preference has never been stored.
        wifiPermitted =
            SharedPrefsHelper.getBoolean2(
                this,
                Strings.decode("", ""),
                true
            )
        // For example, permitted and no notice-on-back gives step 0; if either Wi-Fi is not
        // permitted or openNoticeOnBack is set, the flow starts on step 1.
        stepIndex = if (wifiPermitted && !openNoticeOnBack) 0 else 1
        if (stepIndex == 1 && adShown) {
            sharedFlagSet = true
        }
        // Passing false selects the second pair of animations.
        showFragment(false)
    }

    override fun getNavBarColorRes(): Int = 2131100462

    /**
     * Replaces the content of R.id.id_fam with the fragment for the current stepIndex and records
     * it in currentFragment.
     */
    fun showFragment(goingNext: Boolean) {
        // goingNext picks one of two enter/exit animation pairs; for example, true uses 2130772009
        // in and 2130772013 out.
        val animIn = if (goingNext) 2130772009 else 2130772010
        val animOut = if (goingNext) 2130772013 else 2130772012
        val fragmentManager =
            supportFragmentManager
        val transaction =
            fragmentManager.beginTransaction()
        Strings.decode("", "")
        // The pop enter and exit animations are 0, so only the enter and exit animations are set.
        transaction.setCustomAnimations(animIn, animOut, 0, 0)
        when (stepIndex) {
            0 -> {
                // Each fragment is built once and then reused, so its arguments bundle reflects
                // the fields only as they were when it was first created.
                if (searchFragment == null) {
                    searchFragment = WifiSearchFragment()
                    val bundle = Bundle()
                    bundle.putBoolean(Strings.decode("", ""), isFromSetup)
                    searchFragment!!.arguments = bundle
                }
                val checkNotNull = searchFragment!!
                transaction.replace(
                    R.id.id_fam,
                    checkNotNull,
                    null
                )
                currentFragment = searchFragment
            }

            1 -> {
                if (noticeFragment == null) {
                    noticeFragment = WifiSearchFragment2()
                    val bundle = Bundle()
                    bundle.putBoolean(Strings.decode("", ""), isFromSetup)
                    bundle.putBoolean(Strings.decode("", ""), showBanner)
                    // The index is stored only when it is non-null; setupViews leaves it null only
                    // when there were no extras.
                    deviceIndex?.let {
                        bundle.putInt(Strings.decode("", ""), it)
                    }
                    bundle.putParcelable(Strings.decode("", ""), parcelableDevice)
                    bundle.putBoolean(
                        Strings.decode("", ""),
                        autoStart
                    )
                    bundle.putBoolean(
                        Strings.decode("", ""),
                        showHint
                    )
                    bundle.putBoolean(
                        Strings.decode("", ""),
                        openNoticeOnBack
                    )
                    noticeFragment!!.arguments = bundle
                    // Cleared once the notice fragment holds the value, so a search fragment
                    // created after this point is given false.
                    isFromSetup =
                        false
                }
                transaction.replace(
                    R.id.id_fam,
                    noticeFragment!!,
                    null
                )
                currentFragment = noticeFragment
            }
        }
        // If stepIndex is neither 0 nor 1, no fragment is replaced and the commit changes nothing
        // in the frame.
        transaction.commit()
    }

    /**
     * Both code pairs handled here (601/602 and 2/3) set resultPending and show a prompt dialog,
     * and a click on the dialog clears the flag.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 601 &&
            resultCode == 602
        ) {
            resultPending = true
            val dialog = PromptDialogFactory.create(this)
            dialog.setClickListener { _, _ ->
                resultPending = false
            }
            dialog.show()
        } else if (requestCode == 2 && resultCode == 3) {
            resultPending = true
            val dialog = PromptDialogFactory.create(this)
            dialog.setClickListener { _, _ ->
                resultPending = false
            }
            dialog.show()
        }
    }

    /**
     * Restores stepIndex and savedFlag before super.onCreate, so both values are already set while
     * the base class runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            stepIndex =
                savedInstanceState.getInt(Strings.decode("", ""))
            savedFlag =
                savedInstanceState.getBoolean(
                    Strings.decode("", "")
                )
        }
        // Records whether this instance was recreated from saved state.
        restored = savedInstanceState != null
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && resultPending) {
            val dialog = PromptDialogFactory.create(this)
            dialog.setClickListener { _, _ ->
                resultPending = false
            }
            dialog.show()
        }
        BillingStatus.setIsPro(this)
        PremiumStatus.setIsPro(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Creates the shared AdRetryLoader if none exists yet, then resets it with this activity
        // as it is destroyed.
        if (AdRetryLoader.instance == null) {
            AdRetryLoader.instance = AdRetryLoader()
        }
        val loader = AdRetryLoader.instance
        loader!!.reset(this)
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // The back key is consumed here by returning true: with openNoticeOnBack set it opens the
        // notice screen, and otherwise it calls handleBackPress.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runOrShowNotice(false) { handleBackPress() }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For request 10001, splits the grant results into granted and denied permissions and reports
     * success to the callback only if none were denied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionCallback = PermissionResultCallback(this, 11)
        if (10001 == requestCode) {
            val allowed = ArrayList<String>(permissions.size)
            val denied = ArrayList<String>(permissions.size)
            grantResults.forEachIndexed { index, grant ->
                val permission = permissions[index]
                if (grant == PackageManager.PERMISSION_GRANTED) {
                    allowed.add(permission)
                } else if (grant == PackageManager.PERMISSION_DENIED) {
                    denied.add(permission)
                }
            }
            // An empty grantResults array leaves denied empty, so it is reported as true; for
            // example, two permissions with one denied report false.
            if (denied.size == 0) {
                permissionCallback.onCheckResult(true)
            } else {
                permissionCallback.onCheckResult(false)
            }
        }
    }

    /**
     * Saves the two values that onCreate reads back when the activity is recreated.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putInt(
            Strings.decode("", ""),
            stepIndex
        )
        bundle.putBoolean(Strings.decode("", ""), savedFlag)
    }

    /**
     * When openNoticeOnBack is set, opens MainActivity (if openMain) or SearchNoticeActivity
     * instead of running function; otherwise it just runs function.
     */
    fun runOrShowNotice(openMain: Boolean, function: () -> Unit) {
        if (openNoticeOnBack) {
            if (openMain) {
                MainActivity.start(
                    this,
                    clearTop = true,
                    showGuide = true
                )
            } else {
                SearchNoticeActivity.start(this)
            }
            // After the other screen is started, this activity still runs its own back handling.
            handleBackPress()
        } else {
            function()
        }
    }
}
