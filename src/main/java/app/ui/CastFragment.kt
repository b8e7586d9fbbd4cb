/*
 * Shows a panel with three tappable rows that open CastsActivity in different categories, a
 * settings button, and containers for an ad and a now-playing child fragment. createBinding builds
 * the view holder, and onViewReady wires the click handlers and registers the fragment with
 * CastManager. Each row first checks runtime permissions. When they are missing, it requests them
 * with code 555, stores that row's URL field in pendingAction and does not launch. Lifecycle
 * callbacks and the PlayerControls callbacks next and release add or remove the NowPlayingFragment
 * child according to CastManager state, and onInvisible loads an ad into linear1 or linear2.
 */
package app.ui

import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.billing.ConnectionChecker
import app.billing.helper.BillingHelper2DelegateImpl
import app.binding.DragPanelBinding
import app.media3.ActionDialog
import app.media3.PlayerControls
import app.media3.SettingsDialog
import app.remote.base.BaseVisibleFragment
import text.Strings
import text.FieldAppender as StringBuilders
import app.logging.Logger2 as TraceLog
import app.util2.ActivityTracker
import app.util2.ClickListener
import app.util2.ViewUtils
import app.views.ViewFinder
import ads2.RuntimeAdSource as BannerLoader
import ads2.RuntimeAdSource
import com.gyf.immersionbar.ImmersionBar
import prefs.SharedPrefsHelper as XServiceSettings
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.CastsActivity
import smart.tv.remote.control.roku.activity.SettingsActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.widget.DragFrameLayout
import ui.shadow.ShadowDrawable.ShadowDrawables as ShadowDrawable

class CastFragment : BaseVisibleFragment<DragPanelBinding>(), PlayerControls {

    /**
     * Mirrors the last value given to setUserVisibleHint; while it is true, onStop returns early
     * and leaves the now-playing child untouched.
     */
    var visible2 = false
    /**
     * Set to the tapped row's URL field just before a click handler returns because a permission
     * request was issued instead of launching.
     */
    var pendingAction = ""

    /**
     * Paired with the linear4 row, which launches Category.MAIN.
     */
    val urlMain = Strings.decode("", "")

    /**
     * Paired with the linear6 row, which launches Category.SECONDARY.
     */
    val urlSecondary = Strings.decode("", "")

    /**
     * Paired with the linear3 row, which launches Category.TERTIARY.
     */
    val urlTertiary = Strings.decode("", "")

    /**
     * Starts at 2 but is overwritten in onCreate from XServiceSettings.getInt2, so the initializer
     * only matters before onCreate runs.
     */
    var mode = 2

    /**
     * Looks up every required child in a fixed order, setting missingId just before each lookup so
     * a null result names the right id. For example, if 2131362344 is absent, the first three
     * lookups succeed, missingId holds 2131362344, and return@run jumps to the throw, whose
     * message ends with that id's resource name.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DragPanelBinding {
        val view = inflater.inflate(2131558535, parent, false)
        // id of the required child that was not found
        var missingId = 2131361941
        run {
            val linear1 = ViewFinder.findChildViewById(view, 2131361941) as LinearLayout? ?: return@run
            missingId = 2131361943
            val linear2 = ViewFinder.findChildViewById(view, 2131361943) as LinearLayout? ?: return@run
            missingId = 2131361955
            val dragFrame = ViewFinder.findChildViewById(view, 2131361955) as DragFrameLayout? ?: return@run
            missingId = 2131362344
            // Some lookups keep no reference; they only make sure the child exists before the
            // holder is built.
            ViewFinder.findChildViewById(view, 2131362344) as ImageView? ?: return@run
            missingId = 2131362396
            val image1 = ViewFinder.findChildViewById(view, 2131362396) as AppCompatImageView? ?: return@run
            missingId = 2131362404
            ViewFinder.findChildViewById(view, 2131362404) as ImageView? ?: return@run
            // The inflated root itself is the ConstraintLayout and is passed twice to
            // DragPanelBinding.
            val constraint = view as ConstraintLayout
            missingId = 2131362494
            val linear3 = ViewFinder.findChildViewById(view, 2131362494) as LinearLayout? ?: return@run
            missingId = 2131362497
            ViewFinder.findChildViewById(view, 2131362497) as LinearLayout? ?: return@run
            missingId = 2131362515
            val linear4 = ViewFinder.findChildViewById(view, 2131362515) as LinearLayout? ?: return@run
            missingId = 2131362528
            val linear5 = ViewFinder.findChildViewById(view, 2131362528) as LinearLayout? ?: return@run
            missingId = 2131362530
            val linear6 = ViewFinder.findChildViewById(view, 2131362530) as LinearLayout? ?: return@run
            missingId = 2131362798
            ViewFinder.findChildViewById(view, 2131362798) as ImageView? ?: return@run
            missingId = 2131362799
            ViewFinder.findChildViewById(view, 2131362799) as TextView? ?: return@run
            missingId = 2131363318
            val image2 = ViewFinder.findChildViewById(view, 2131363318) as AppCompatImageView? ?: return@run
            missingId = 2131363357
            ViewFinder.findChildViewById(view, 2131363357) as TextView? ?: return@run
            missingId = 2131363366
            ViewFinder.findChildViewById(view, 2131363366) as AppCompatTextView? ?: return@run
            missingId = 2131363462
            ViewFinder.findChildViewById(view, 2131363462) as TextView? ?: return@run
            // DragPanelBinding takes these views positionally, so swapping two arguments of the
            // same type would compile but bind the wrong view.
            val panelBinding = DragPanelBinding(
                constraint, linear1, linear2, dragFrame, image1, constraint,
                linear3, linear4, linear5, linear6, image2
            )
            Strings.decode("", "")
            // Because run is inline, this return leaves createBinding directly, so the code below
            // is reached only through return@run.
            return panelBinding
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    /**
     * Acts only when the fragment is not user-visible. A playing cast ensures the now-playing
     * child exists, otherwise the child is removed. A not-ready CastManager then removes the child
     * again, so playing but not ready ends with no child.
     */
    override fun onStop() {
        super.onStop()
        if (visible2) return
        if (CastManager.isPlaying) {
            addFragment()
        } else {
            removeFragment()
        }

        if (!CastManager.isReady) {
            removeFragment()
        }
        // Records a screen event on every stop that passes the visibility check.
        ViewFinder.trackScreen(activity, Strings.decode("", ""))
    }

    /**
     * Unregisters from CastManager, pairing with addListener in onViewReady, and releases both ad
     * containers before the views go away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CastManager.listeners.items.remove(this)
        ViewUtils.release(binding?.linear2)
        ViewUtils.release(binding?.linear1)
    }

    /**
     * Initializes billing and activity tracking with the host and gives the three rows ripple
     * backgrounds. It also pushes linear5 below the status bar by setting its top margin to the
     * status bar height.
     */
    override fun onViewReady() {
        activity?.also {
            BillingHelper2DelegateImpl.init(it)
            ActivityTracker.init(it)
        }
        binding.linear4.background = ShadowDrawable.createSmallRipple(BaseApp.instance!!)
        binding.linear6.background = ShadowDrawable.createSmallRipple(BaseApp.instance!!)
        binding.linear3.background = ShadowDrawable.createSmallRipple(BaseApp.instance!!)

        (binding.linear5.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ImmersionBar.getStatusBarHeight(this)

        // image1 opens SettingsActivity through the ClickListener onClicked callback.
        binding?.image1?.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                activity?.also {
                    SettingsActivity.Launcher2.start(it)
                }
            }
        })

        // image2 shows the settings dialog only while isActive() is true.
        binding?.image2?.setOnClickListener {
            if (!isActive()) return@setOnClickListener
            showSettingsDialog()
        }

        // Registered here and removed in onDestroyView.
        CastManager.addListener(
            this
        )

        // On API 33 and above this row needs both permissions in a two-element list, while lower
        // versions check a single one. When any is missing, it requests them with code 555, stores
        // urlSecondary and returns, so CastsActivity opens only on a tap made after the
        // permissions are granted.
        binding.linear6.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                if (activity == null) return
                // Each row handler clears BaseApp.userId before its permission check.
                BaseApp.userId = ""
                activity?.also { mContext ->
                    val targetSdk = Build.VERSION.SDK_INT
                    val perm = urlSecondary
                    if (targetSdk >= Build.VERSION_CODES.TIRAMISU) {
                        val list = arrayOf(
                            Strings.decode("", ""), Strings.decode("", "")
                        )
                        if (!hasAllPermissions(
                                list
                            )
                        ) {
                            TraceLog.log("", "", "", "", "", "", "", "")
                            ActivityCompat.requestPermissions(
                                mContext, list, 555
                            )
                            pendingAction = perm
                            return
                        }
                    } else {
                        if (!isPermissionGranted(
                                Strings.decode("", "")
                            )
                        ) {
                            ActivityCompat.requestPermissions(
                                mContext, arrayOf(
                                    Strings.decode("", "")
                                ), 555
                            )
                            pendingAction = perm
                            return
                        }
                    }

                    CastsActivity.start(mContext, CastsActivity.Category.SECONDARY)
                }
            }

        })


        // Same pattern as the linear6 row, but it stores urlMain and launches Category.MAIN.
        binding.linear4.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                if (activity == null) return
                BaseApp.userId = ""
                activity?.also { mContext ->
                    val sdkInt = Build.VERSION.SDK_INT
                    val url = urlMain
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        val perms = arrayOf(
                            Strings.decode("", ""), Strings.decode("", "")
                        )
                        if (!hasAllPermissions(
                                perms
                            )
                        ) {
                            ActivityCompat.requestPermissions(
                                mContext, perms, 555
                            )
                            pendingAction = url
                            return
                        }
                    } else {
                        if (!isPermissionGranted(
                                Strings.decode("", "")
                            )
                        ) {
                            ActivityCompat.requestPermissions(
                                mContext, arrayOf(
                                    Strings.decode("", "")
                                ), 555
                            )
                            pendingAction = url
                            return
                        }
                    }
                    CastsActivity.start(mContext, CastsActivity.Category.MAIN)
                }
            }

        })

        // Unlike the other two rows, this one checks a single permission on API 33 and above as
        // well as below, then launches Category.TERTIARY.
        binding.linear3.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                if (activity == null) return
                BaseApp.userId = ""
                activity?.also { mContext ->
                    val sdkInt = Build.VERSION.SDK_INT
                    val url = urlTertiary
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        if (!isPermissionGranted(
                                Strings.decode("", "")
                            )
                        ) {
                            ActivityCompat.requestPermissions(
                                mContext, arrayOf(
                                    Strings.decode("", "")
                                ), 555
                            )
                            pendingAction = url
                            return
                        }
                    } else {
                        if (!isPermissionGranted(
                                Strings.decode("", "")
                            )
                        ) {
                            ActivityCompat.requestPermissions(
                                mContext, arrayOf(
                                    Strings.decode("", "")
                                ), 555
                            )
                            pendingAction = url
                            return
                        }
                    }
                    CastsActivity.start(mContext, CastsActivity.Category.TERTIARY)
                }
            }

        })


        // Called once during setup so an ad starts loading as soon as the view is ready.
        onInvisible()
    }

    /**
     * With a host activity, this returns true only when ContextCompat reports PERMISSION_GRANTED,
     * and it logs in both branches.
     */
    fun isPermissionGranted(permission: String): Boolean {
        return activity?.let {
            val result = ContextCompat.checkSelfPermission(it, permission)
            if (result == PackageManager.PERMISSION_GRANTED) {
                TraceLog.log("", "", "", "", "", "", "", "")
                true
            } else {
                TraceLog.log("", "", "", "", "", "", "", "")
                false
            }
        } ?: run {
            ContextWrapper(activity).checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Builds the callback before showing the dialog. onOpenSettings re-reads activity at click
     * time and starts an intent whose data is a Uri built from the app's package name.
     */
    fun showSettingsDialog() {
        activity?.also { mContext ->
            val listener = object : SettingsDialog.Callback {
                override fun onOpenSettings() {
                    val context = activity
                    if (context != null) {
                        val intent = Intent(
                            Strings.decode("", "")
                        ).apply {
                            data = Uri.fromParts(
                                Strings.decode("", ""),
                                context.packageName,
                                null
                            )
                        }
                        startActivity(intent)
                    }
                }
            }

            Strings.decode("", "")
            Strings.decode("", "")
            SettingsDialog(mContext, listener).show()
        }
    }

    /**
     * The rationale dialog's confirm action requests the same permissions again through
     * PermissionDialogListener.
     */
    fun showPermissionRationale(permissions: Array<String>) {
        activity?.also { mContext ->
            val callback = PermissionDialogListener(permissions, mContext)
            Strings.decode("", "")
            Strings.decode("", "")
            ActionDialog(mContext, callback).show()
        }
    }

    /**
     * Uses all(), so it stops at the first permission that is not granted and returns true for an
     * empty array.
     */
    fun hasAllPermissions(arrayOfPermission: Array<String>): Boolean {
        return activity?.let { host ->
            arrayOfPermission.all {
                ContextCompat.checkSelfPermission(host, it) == PackageManager.PERMISSION_GRANTED
            }
        } ?: run {
            arrayOfPermission.all {
                ContextWrapper(activity).checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * Stores the hint for onStop and records a screen event whenever the fragment becomes hidden.
     */
    override fun setUserVisibleHint(x: Boolean) {
        super.setUserVisibleHint(x)
        visible2 = x
        if (!x) {
            ViewFinder.trackScreen(
                activity, Strings.decode("", "")
            )
        }
    }

    /**
     * The boolean read from savedInstanceState is not stored, and mode is then reloaded from
     * preferences with 2 passed alongside the key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState
        )
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean(
                Strings.decode("", "")
            )
        }
        mode = XServiceSettings.getInt2(
            activity, 2, Strings.decode("", "")
        )
    }

    /**
     * Picks one container per call. When the two decoded strings are equal, it uses linear2,
     * otherwise linear1. The shared BannerLoader.instance is created with 0 on first use and then
     * loads into the chosen container.
     */
    override fun onInvisible() {
        activity?.also { host ->
            val b = Strings.decode("", "") == Strings.decode("", "")
            Strings.decode("", "")

            if (b) {
                binding?.linear2?.let {
                    if (BannerLoader.instance == null) {
                        BannerLoader.instance = BannerLoader(0)
                    }
                    val loader: RuntimeAdSource? = BannerLoader.instance
                    loader!!.load(host, it)
                }
            } else {
                binding?.linear1?.let {
                    if (BannerLoader.instance == null) {
                        BannerLoader.instance = BannerLoader(0)
                    }
                    val loader: RuntimeAdSource? = BannerLoader.instance
                    loader!!.load(host, it)
                }
            }
        }
    }

    /**
     * seekForward, prepare, previous, pause and stop are empty; only next and release act on the
     * child fragment.
     */
    override fun seekForward() {
    }

    /**
     * Uses INVISIBLE rather than GONE, so image2 keeps its layout space while restricted; an
     * analytics event is logged on every call that has a host.
     */
    override fun onVisible() {
        activity?.also {
            if (ConnectionChecker.isRestricted()
            ) {
                binding?.image2?.visibility = View.INVISIBLE
            } else {
                binding?.image2?.visibility = View.VISIBLE
            }

            Analytics.logEvent(
                it, Strings.decode("", ""), Strings.decode("", "")
            )
        }
    }

    /**
     * Holds the permissions and activity for ActionDialog; onConfirm requests them with code 555,
     * the same code the row handlers use.
     */
    class PermissionDialogListener(
        permissions: Array<String>, activity: FragmentActivity
    ) : ActionDialog.ActionCallback {
        private val permissions: Array<String> = permissions

        private val activity: FragmentActivity = activity
        override fun onConfirm() {
            val message =
                StringBuilders.of("", "")
                    .append(Strings.decode("", ""))
                    .append(permissions).toString()
            Strings.decode("", "")
            ActivityCompat.requestPermissions(activity, permissions, 555)
        }
    }

    /**
     * Does nothing when no child carries the tag. commitAllowingStateLoss lets this run from
     * onStop after state may already be saved.
     */
    fun removeFragment() {
        val k = childFragmentManager.findFragmentByTag(
            Strings.decode("", "")
        ) ?: return
        val transaction = childFragmentManager.beginTransaction()
        transaction.remove(k)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Returns early when a tagged child already exists, which prevents duplicates, or when
     * CastManager has no current media.
     */
    fun addFragment() {

        if (childFragmentManager.findFragmentByTag(
                Strings.decode("", "")
            ) != null
        ) return

        if (CastManager.currentMedia == null) return

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(
            R.id.frameLayout, NowPlayingFragment(), Strings.decode("", "")
        )
        transaction.commitAllowingStateLoss()
        // Matches the drag frame to the root's current height; getHeight is 0 if the root has not
        // been laid out yet.
        binding.dragFrame.setViewHeight(binding.constraint.getHeight())
    }

    override fun prepare() {
    }

    /**
     * Adds the now-playing child only while isActive() is true.
     */
    override fun next() {
        if (!isActive()) return
        addFragment()
    }

    override fun previous() {
    }

    override fun pause() {
    }

    override fun stop() {
    }

    /**
     * Removes the now-playing child only while isActive() is true.
     */
    override fun release() {
        if (!isActive()) return
        removeFragment()
    }


    companion object {
        const val initialValue = 0
    }
}
