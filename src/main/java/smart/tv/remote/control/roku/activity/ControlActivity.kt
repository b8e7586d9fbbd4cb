/*
 * Hosts a remote-control screen: it inflates its layout into a binding, reads launch extras from
 * the intent, then adds either a MediaFragment or a RemoteFragment to the fragment container and
 * attaches one of three banner ads. The launch mode decides which value steers both choices. When
 * launchMode is not positive, the media item's mediaType is used; otherwise sourceType is used. A
 * value of 3 picks the Roku banner, 1 the Cast banner, and anything else the TV banner. The
 * connect button icon follows CastManager readiness and Wi-Fi state in onResume and
 * onConnectionChanged. setupViews must run before the fragment helpers, because they read
 * launchMode, forceStart and the intent.
 */
package smart.tv.remote.control.roku.activity

import ads.BannerAdManager
import ads.CastBannerAd
import ads.RokuBannerAd
import ads.TvBannerAd
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.remote.base.BaseRemoteActivity as BaseBindingActivity
import app.binding.MarqueeItemBinding as ActivityControlBinding
import app.dialog.DeviceDisconnectDialog
import app.ui.PhotoFragment as MediaFragment
import app.ui.PlayerFragment as RemoteFragment
import app.ui2.DialogDismissListener as DismissAction
import app.media3.MediaItem
import app.device2.NetworkUtils
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.BackgroundService
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.widget.MarqueeTextView
import app.feedback.TaskRunnable as ActivityTask
import text.Strings
import app.util2.ClickListener as SafeClickListener
import app.util2.DimensionUtils as ScreenUtils
import app.util2.ViewUtils
import app.views.ViewFinder
import app.analytics.Analytics

class ControlActivity : BaseBindingActivity<ActivityControlBinding>()
{
    companion object
    {
        // Intent key for the MediaItem extra; the same key is reused when the item is copied into
        // each fragment's arguments.
        val mediaExtraKey = Strings.decode("", "")
        // Boolean intent extra read by both fragment helpers and forwarded into their arguments;
        // an absent extra counts as false.
        val autoStartExtraKey = Strings.decode("", "")
        // Shared launcher instance, so callers can start this activity without building the intent
        // themselves.
        val launcher = Launcher2()
    }

    /**
     * Set only by showRemoteFragment; it stays null when the media fragment is shown, so the TV
     * banner's onAdShown callback then does nothing.
     */
    var remoteFragment : RemoteFragment? = null
    /**
     * Read from the intent in setupViews and -1 when absent; it is consulted only when launchMode
     * is positive.
     */
    var sourceType = 0
    /**
     * Set to -1 when the extra is absent, so any value not above 0 counts as a normal launch in
     * which the media item decides.
     */
    var launchMode = 0
    /**
     * Forwarded only to RemoteFragment; MediaFragment does not receive it.
     */
    var forceStart = false
    var media: MediaItem? = null

    override fun createBinding(): ActivityControlBinding
    {
        // Inflated without a parent; the root is later cast to ConstraintLayout, so the layout's
        // root must be of that type.
        val view = layoutInflater.inflate(2131558430, null, false)
        // Id of the first view that could not be found
        var missingId = 2131361935
        // Each lookup is nested inside the previous one, and missingId is updated just before it,
        // so when a lookup returns null the exception below names exactly that view.
        val startIcon = ViewFinder.find(view, 2131361935) as ImageView?
        if (startIcon != null)
        {
            missingId = 2131361940
            val adContainer = ViewFinder.find(view, 2131361940) as LinearLayout?
            if (adContainer != null)
            {
                missingId = 2131361991
                val endIcon = ViewFinder.find(view, 2131361991) as ImageView?
                if (endIcon != null)
                {
                    missingId = R.id.fragment_container
                    val fragmentContainer = ViewFinder.find(view, R.id.fragment_container) as FrameLayout?
                    if (fragmentContainer != null)
                    {
                        missingId = 2131363316
                        val topSpace = ViewFinder.find(view, 2131363316) as View?
                        if (topSpace != null)
                        {
                            missingId = 2131363321
                            val titleView = ViewFinder.find(view, 2131363321) as MarqueeTextView?
                            if (titleView != null)
                            {
                                missingId = 2131363496
                                val bottomSpace = ViewFinder.find(view, 2131363496) as View?
                                if (bottomSpace != null)
                                {
                                    // Reached only when all seven views were found; they are
                                    // passed in layout order together with the root.
                                    return ActivityControlBinding(view as ConstraintLayout, startIcon, adContainer, endIcon,
                                        fragmentContainer, topSpace, titleView, bottomSpace).also {
                                        Strings.decode("", "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the remembered id into a
        // readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    override fun setupViews()
    {
        // The base setup runs first, so the binding exists before its views are touched below.
        super.setupViews()

        // Match the status bar height
        binding.statusBarSpace.layoutParams.height = ScreenUtils.getStatusBarHeight(this)

        ScreenUtils.apply(this)
        screen.WindowSetup.apply(this)
        // The service is started only when casting is enabled; onResume repeats the same check, so
        // it is started again whenever it is not running.
        if (CastManager.enabled)
        {
            BackgroundService.startIfNotRunning(this)
        }

        intent?.run {
            // Missing extras fall back to -1 for the ints and false for the booleans.
            sourceType = getIntExtra(Strings.decode("", ""), -1)
            media = getSerializableExtra(mediaExtraKey) as MediaItem?
            launchMode = getIntExtra(Strings.decode("", ""), -1)
            forceStart = getBooleanExtra(Strings.decode("", ""), false)
            getBooleanExtra(Strings.decode("", ""), false)
        }

        binding.backButton.setOnClickListener(object : SafeClickListener()
        {
            override fun onClicked(v: View)
            {
                // Back navigation is routed through handleBackPress rather than finishing
                // directly.
                handleBackPress()
            }
        })
        binding.connectButton.setOnClickListener(object : SafeClickListener()
        {
            override fun onClicked(v: View)
            {
                val ctx = this@ControlActivity
                Strings.decode("", "")
                // When the cast connection is ready and Wi-Fi is up, a tap offers the disconnect
                // dialog; otherwise it opens the Wi-Fi device search.
                if (CastManager.isReady && NetworkUtils.isWifiConnected(ctx))
                {
                    Strings.decode("", "")
                    DeviceDisconnectDialog(ctx).also {
                        it.prepare()
                        it.setOnDismissListener(DismissAction(null, 2))
                    }.show()
                }
                else
                {
                    WifiSearchActivity.Launcher2.launch(ctx, false, true)
                }
            }
        })

        // Without a launch mode the media item decides, otherwise the source type does
        val fastLaunch = launchMode > 0
        // Example: launchMode -1 with a media item of mediaType 3 shows MediaFragment, and
        // launchMode 2 with sourceType 3 does the same whatever the media item is. With launchMode
        // not positive and no media item, neither fragment is added.
        if (!fastLaunch)
        {
            media?.let {
                if (it.mediaType == 3) showMediaFragment() else showRemoteFragment()
            }
        }
        else if (sourceType == 3)
        {
            showMediaFragment()
        }
        else
        {
            showRemoteFragment()
        }

        // The same selector as above picks the banner. With no media item on a normal launch, no
        // banner is attached.
        if (!fastLaunch)
        {
            media?.let {
                when (it.mediaType)
                {
                    3 -> attachRokuControls()
                    1 -> attachCastControls()
                    else -> attachTvControls()
                }
            }
        }
        else
        {
            when (sourceType)
            {
                3 -> attachRokuControls()
                1 -> attachCastControls()
                else -> attachTvControls()
            }
        }
        // Enable the marquee scrolling of the title
        binding.titleView.setMarqueeEnable(true)
    }

    override fun onResume()
    {
        super.onResume()

        // The cast check from setupViews is repeated on every resume, and an analytics event
        // records it.
        if (CastManager.enabled)
        {
            Analytics.Logger2.log(
                Strings.decode("", "")
            )
            BackgroundService.startIfNotRunning(this)
        }

        // The icon shows the connected state only when both conditions hold; each branch logs its
        // own analytics event.
        if (CastManager.isReady && NetworkUtils.isWifiConnected(this))
        {
            Analytics.Logger2.log(
                Strings.decode("", "")
            )
            binding.connectButton.setImageResource(R.drawable.connect_device_icon)
        }
        else
        {
            Analytics.Logger2.log(
                Strings.decode("", "")
            )
            binding.connectButton.setImageResource(R.drawable.disconnect_device_icon)
        }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Banner views in the ad container are torn down after the base class has done its own
        // destroy work.
        ViewUtils.destroyAdViews(binding?.adContainer)
    }

    // Shows the given text in the marquee title view
    fun setTitle(title: String)
    {
        Strings.decode("", "")
        binding.titleView.text = title
    }

    override fun isBrowserActivity(): Boolean = true
    override fun isLanguageActivity(): Boolean = true

    override fun allowsAds(): Boolean = false

    override fun finish()
    {
        // The task is posted to the ad container's queue, so it runs on a later pass of the main
        // loop, after finish has returned.
        binding.adContainer.post(ActivityTask(this, 22))
        super.finish()
    }

    override fun onConnectionChanged(network: String, connected: Boolean)
    {
        // A connected network alone is not enough; CastManager must also be ready for the
        // connected icon.
        if (CastManager.isReady && connected)
        {
            binding.connectButton.setImageResource(R.drawable.connect_device_icon)
        }
        else
        {
            binding.connectButton.setImageResource(R.drawable.disconnect_device_icon)

            // The change is forwarded only on loss or when not ready, and only to MediaFragment
            // instances; RemoteFragment is not notified.
            for (f in supportFragmentManager.fragments)
            {
                (f as? MediaFragment)?.onConnectionChanged(network, connected)
            }
        }
    }

    fun showRemoteFragment()
    {
        // The method returns early if a fragment with this tag is already attached; because the
        // fragment is added rather than replaced, this check is what prevents a second copy.
        for (f in supportFragmentManager.fragments)
        {
            if (Strings.decode("", "").equals(f.tag))
                return
        }

        val fastLoad = launchMode > 0
        if (!fastLoad)
        {
            // On a normal launch, the shared playback state is marked active before the fragment
            // is created.
            CastManager.playbackState.active = true
        }

        remoteFragment = RemoteFragment()

        val bundle = Bundle()
        // The media extra is copied from the intent as it is, so a missing extra is stored as null
        // under the same key.
        intent.getSerializableExtra(mediaExtraKey).also {
            bundle.putSerializable(mediaExtraKey, it)
        }
        // fastLoad is launchMode > 0, so launchMode -1 passes false here.
        bundle.putBoolean(Strings.decode("", ""), fastLoad)
        bundle.putBoolean(Strings.decode("", ""), forceStart)
        bundle.putBoolean(Strings.decode("", ""), intent.getBooleanExtra(autoStartExtraKey, false))

        remoteFragment?.arguments = bundle

        // Display fragment
        supportFragmentManager.beginTransaction().also {
            remoteFragment?.let { frag ->
                it.add(R.id.fragment_container, frag, Strings.decode("", ""))
            }
        }.commit()
    }

    fun showMediaFragment()
    {
        // Same duplicate guard as showRemoteFragment, checked against this fragment's own tag.
        for (f in supportFragmentManager.fragments)
        {
            if (Strings.decode("", "").equals(f.tag))
                return
        }
        val mediaFragment = MediaFragment()

        val bundle = Bundle()
        intent.getSerializableExtra(mediaExtraKey).also {
            bundle.putSerializable(mediaExtraKey, it)
        }
        // MediaFragment receives only the launch flag and the auto-start flag; forceStart is not
        // passed.
        bundle.putBoolean(Strings.decode("", ""), launchMode > 0)
        bundle.putBoolean(Strings.decode("", ""), intent.getBooleanExtra(autoStartExtraKey, false))

        mediaFragment.arguments = bundle

        supportFragmentManager.beginTransaction().also {
            it.add(R.id.fragment_container, mediaFragment, Strings.decode("", ""))
        }.commit()
    }

    fun attachRokuControls()
    {
        // If the shared banner has already loaded, it is shown at once; otherwise a listener is
        // registered before load is called, so the loaded event is not missed.
        if (RokuBannerAd.Holder.getInstance().isLoaded())
        {
            RokuBannerAd.Holder.getInstance().show(this, binding.adContainer)
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
        else
        {
            // The loaded callback shows the banner through RokuBannerAd.instance, creating it with
            // argument 0 when it is null, rather than through the Holder.
            RokuBannerAd.Holder.getInstance().listener = object : BannerAdManager.Listener()
            {
                override fun onAdLoaded()
                {
                    // Show the banner once it has loaded
                    if (RokuBannerAd.instance == null)
                    {
                        RokuBannerAd.instance = RokuBannerAd(0)
                    }
                    RokuBannerAd.instance?.show(this@ControlActivity, binding.adContainer)
                }
            }
            RokuBannerAd.Holder.getInstance().load(this)
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
    }

    fun attachCastControls()
    {
        // Same flow as attachRokuControls, using the Cast banner; no failure handler is set, so a
        // failed load leaves the container unchanged.
        if (CastBannerAd.Holder.getInstance().isLoaded())
        {
            CastBannerAd.Holder.getInstance().show(this, binding.adContainer)
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
        else
        {
            CastBannerAd.Holder.getInstance().listener = object : BannerAdManager.Listener()
            {
                override fun onAdLoaded()
                {
                    // Show the banner once it has loaded
                    if (CastBannerAd.instance == null)
                    {
                        CastBannerAd.instance = CastBannerAd(0)
                    }
                    CastBannerAd.instance?.show(this@ControlActivity, binding.adContainer)
                }
            }
            CastBannerAd.Holder.getInstance().load(this)
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
    }

    fun attachTvControls()
    {
        // Unlike the other two helpers, the TV banner hides the container on failure in both
        // branches, and when it is already loaded it also listens for onAdShown.
        if (TvBannerAd.Holder.getInstance().isLoaded())
        {
            TvBannerAd.Holder.getInstance().listener = object : BannerAdManager.Listener()
            {
                override fun onAdFailed()
                {
                    binding.adContainer.visibility = View.GONE
                }

                override fun onAdShown()
                {
                    // Once the banner is shown, a remote fragment that is both showing and active
                    // stops its spinner and refreshes its loading animation. With the media
                    // fragment, remoteFragment is null and nothing happens.
                    remoteFragment?.let { r ->
                        if (r.isShowing() && r.isActive())
                        {
                            r.stopSpinner()
                            r.updateLoadingAnimation()
                        }
                    }
                }
            }
            TvBannerAd.Holder.getInstance().show(this, binding.adContainer)
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
        else
        {
            TvBannerAd.Holder.getInstance().listener = object : BannerAdManager.Listener()
            {
                override fun onAdLoaded()
                {
                    // Show the banner once it has loaded
                    if (TvBannerAd.instance == null)
                    {
                        TvBannerAd.instance = TvBannerAd(0)
                    }
                    TvBannerAd.instance?.show(this@ControlActivity, binding.adContainer)
                }

                override fun onAdFailed()
                {
                    binding.adContainer.visibility = View.GONE
                }
            }
            TvBannerAd.Holder.getInstance().load(this)
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
            Strings.decode("", "")
        }
    }

    class Launcher2
    {
        // Builds an explicit intent carrying the media item and the launchTv flag, either of which
        // may be null, and starts it from the given activity.
        fun start(act: Activity, media: MediaItem?, launchTv: Boolean?)
        {
            Intent(act, ControlActivity::class.java).apply {
                putExtra(Strings.decode("", ""), media)
                putExtra(Strings.decode("", ""), launchTv)
            }.also { act.startActivity(it) }
        }
    }
}
