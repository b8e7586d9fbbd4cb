/*
 * A language-selection screen that lists every language with the current one first and marked
 * selected, places a cached native ad in one of two rows, and on its first resume may show a
 * full-screen ad. onCreate publishes the fragment as EventTracker.current, and onDestroy clears
 * it; startTracking is the EventTracker callback that chooses the ad row. onViewReady builds the
 * list, the divider and the row visibility, then calls updateHeader to set the title and layout
 * direction for the chosen language. Tapping the forward arrow starts the background service,
 * opens SearchNoticeActivity and finishes the hosting WelcomeActivity.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.SelectableItemAdapter
import app.analytics.Analytics
import app.binding.ListItemBinding
import app.billing.ConnectionChecker
import app.bridge.EventTracker
import app.bridge.FirebaseBridge
import app.language.MultiLanguageUtil
import app.remote.base.BaseFragment
import config.RemoteConfig as AdPrefs
import app.util2.ClickListener
import app.util2.CoroutineExtensions
import app.billing.ConnectionChecker as NetworkUtils
import app.util2.NotificationHelper
import app.util2.ViewUtils
import prefs.SharedPrefsHelper
import app.resolver.PrimaryResolver as AppOpenAdSource
import ads2.CacheAdSource
import ads2.FallbackAdSource
import ads2.FallbackNetworkProvider
import ads2.InterstitialAdManager as InterstitialAdSource
import ads2.PrimaryNetworkProvider
import app.coroutines.ActivityCoroutine
import app.views.ViewFinder
import app.integrity.IntegrityCheck
import ads2.MenuController as InterstitialLoader
import app.async.CallbackDispatcher
import app.analytics.AnalyticsLogger as EventLogger
import model.ListItem
import text.FieldAppender as BuilderFinisher
import tracking.EventTracker as StringOutline
import session.SessionTracker
import text.Strings
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SearchNoticeActivity
import smart.tv.remote.control.roku.activity.WelcomeActivity
import smart.tv.remote.control.roku.cast.BackgroundService
import java.util.ArrayList
import java.util.Arrays

/**
 * Relies on BaseFragment for the binding, so binding must only be touched while the fragment is
 * added; the isAdded and activity checks below enforce that.
 */
class WelcomeFragment : BaseFragment<ListItemBinding>(), EventTracker {
    /**
     * Becomes true at the end of the first onResume and is never reset here, so
     * SessionTracker.update and the interstitial attempt happen at most once per fragment
     * instance.
     */
    var started = false
    /**
     * Stays null until onViewReady creates the adapter over items.
     */
    var adapter: SelectableItemAdapter? = null

    /**
     * Cleared and refilled on each onViewReady: the selected language comes first, then the others
     * in index order.
     */
    val items = ArrayList<ListItem>()

    /**
     * One drawable per language index, all the same flag; it is indexed with the same language
     * index as titles, so it must have at least as many entries as
     * MultiLanguageUtil.getLanguageNames returns, or get throws.
     */
    val codes = IntArray(13) { R.drawable.language_flag }

    /**
     * Parallel to the language names by index; with 13 entries, a language list longer than 13
     * makes titles.get throw ArrayIndexOutOfBoundsException.
     */
    val titles: Array<String> = arrayOf(
        Strings.decode("", ""),
        Strings.decode(
            "",
            ""
        ),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode(
            "",
            ""
        ),
        Strings.decode("", "")
    )

    /**
     * Places the cached native ad: in rowOne when ViewFinder.isAutoTest is true, otherwise in
     * rowTwo with a remote-config-driven banner layout; it returns early when detached, without an
     * activity, or when no native ad is cached.
     */
    override fun startTracking() {
        val b1 = Strings.decode(
            "",
            ""
        )
        val b2 = Strings.decode(
            "",
            ""
        )
        val b3 = Strings.decode(
            "",
            ""
        )
        val b4 = Strings.decode("", "")
        if (!isAdded) {
            return
        }

        // Hide row3 in all cases
        binding.rowThree.visibility = View.GONE

        // Stops here when the fragment has no activity, since showAd and the analytics calls need
        // it as a context.
        val c = activity ?: return

        val code = BuilderFinisher.start("", "")
            .append(Strings.decode("", ""))
            .append(ViewFinder.isAutoTest())
            .toString()
        Strings.decode("", "")

        // The shared CacheAdSource is created on first use; every later access repeats this null
        // check before using the instance.
        if (CacheAdSource.instance == null) {
            CacheAdSource.instance = CacheAdSource()
        }

        // With no cached native ad, the rows keep their current visibility, apart from rowThree,
        // which was already hidden above.
        if (CacheAdSource.instance!!.nativeAd == null) {
            return
        }
        if (ViewFinder.isAutoTest()) {
            // Sequence A: Show content, show ad in rowOne, hide rowTwo
            binding.content.visibility = View.VISIBLE
            binding.rowTwo.visibility = View.GONE
            binding.rowOne.visibility = View.VISIBLE
            if (CacheAdSource.instance == null) {
                CacheAdSource.instance = CacheAdSource()
            }
            CacheAdSource.instance!!.showAd(c, binding.rowOne)
        } else {
            // Sequence B: Show rowTwo, hide rowOne, show ad in rowTwo

            binding.rowTwo.visibility = View.VISIBLE
            binding.rowOne.visibility = View.GONE

            // Checked again before the rowTwo work, because that path also reads resources and the
            // binding.
            if (!isAdded) {
                return
            }
            ViewFinder.trackPlacement(c, Strings.decode("", ""))
            // For right-to-left languages the ad-choices placement is set to 0 before the showAd
            // call below.
            if (MultiLanguageUtil.isRtlLanguage(c)) {
                if (CacheAdSource.instance == null) {
                    CacheAdSource.instance = CacheAdSource()
                }
                CacheAdSource.instance!!.adChoicesPlacement = 0
            }

            binding.rowThree.visibility = View.GONE
            // Show ad in rowTwo
            if (CacheAdSource.instance == null) {
                CacheAdSource.instance = CacheAdSource()
            }
            CacheAdSource.instance!!.showAd(c, binding.rowTwo)
            requireActivity()
            val aj = Strings.decode("", "")
            // The remote config string picks one of three outcomes: a taller banner with the
            // max-banner view hidden, or one of two other analytics events.
            val ah = AdPrefs.getString(aj, Strings.decode("", ""))
            Strings.decode("", "")
            val v5 = Strings.decode("", "").plus(ah)
            Strings.decode("", "")

            if (Strings.decode("", "") == ah) {
                // The !! calls throw if rowTwo's inflated ad layout lacks rl_banner or
                // avmax_banner; the height comes from the d218dp dimension.
                binding.rowTwo.findViewById<RelativeLayout>(R.id.rl_banner)!!
                    .layoutParams.height = resources.getDimensionPixelOffset(R.dimen.d218dp)
                binding.rowTwo.findViewById<RelativeLayout>(R.id.avmax_banner)!!.visibility =
                    View.GONE
                Analytics.logEvent(
                    c,
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
            } else if ("" == ah) {
                Analytics.logEvent(
                    c,
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
            } else {
                Analytics.logEvent(
                    c,
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
            }

            // The divider is shown only on the rowTwo path.
            binding.divider.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards constant arguments to StringOutline.consume and changes no state in this fragment.
     */
    override fun stopTracking() {
        StringOutline.consume(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    /**
     * Sends whether the fragment is being recreated (b != null) and launches
     * SendUserGuideEventCoroutine on the IO dispatcher in a scope tied to this fragment.
     */
    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        Strings.decode("", "")
        // Publishes this instance as EventTracker.current; onDestroy sets it back to null.
        EventTracker.current = this
        FirebaseBridge.eventChannel?.sendAsync(Strings.decode("", ""), b != null) {}
        CoroutineExtensions.launchOnIo(ActivityCoroutine.scopeOf(this), SendUserGuideEventCoroutine(b, null))
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ListItemBinding {
        val viewBinding = ListItemBinding.inflate(layoutInflater, viewGroup)
        Strings.decode("", "")
        return viewBinding
    }

    /**
     * Runs the signature check, wires the arrow button, fills the language list and ad rows, sets
     * the header, and logs a first-time event.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onViewReady() {
        val activity = this.activity
        if (activity != null) {
            EventLogger.logOpen(activity)
            // Compares a slice of the signature string with the expected bytes,
            // either over a random prefix or as a whole; any mismatch or error fails.
            try {
                // The slice covers characters 517 to 547, 31 in all; a shorter signature makes
                // substring throw, which the catch below turns into a failure.
                val signature = IntegrityCheck.signatureOf(activity).substring(517, 548)
                val bytes = signature.toByteArray()
                val expected = "".toByteArray()
                // The clock's parity picks the path: an even millisecond count checks a random
                // prefix, and an odd one compares the whole arrays.
                if (System.currentTimeMillis() % 2 == 0L) {
                    // limit falls in 0 until size/2, so for 31 bytes it is 0 to 14, and indexes 0
                    // through limit are compared, up to 15 bytes.
                    val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > limit) {
                            // Reaching past limit sets result to 134217728, which equals
                            // 0x8000000, so the xor below gives 0 and the check passes; a mismatch
                            // sets 16, the xor is non-zero and fail is called.
                            result = 134217728
                            break
                        }
                        // An index beyond either array throws here, and the catch treats that as a
                        // failure.
                        if (bytes[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        IntegrityCheck.fail()
                    }
                } else if (!Arrays.equals(expected, bytes)) {
                    IntegrityCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                IntegrityCheck.fail()
            }
        }
        binding.imageView.visibility = View.VISIBLE
        val immersionActionBar = binding.separator.layoutParams
        // The separator's height is set to the status bar height, so the content below starts
        // under the bar.
        immersionActionBar.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        binding.imageView.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(view: View) {
                val fragment = this@WelcomeFragment
                val activity = fragment.activity
                if (activity != null) {
                    // The service is started before any navigation, so it runs even when the host
                    // is not a WelcomeActivity.
                    BackgroundService.startIfNotRunning(activity)
                    // Navigation happens only inside WelcomeActivity: the coroutine is launched,
                    // SearchNoticeActivity is started, and only then is the welcome activity
                    // finished, if NotificationHelper reports it still valid.
                    if (fragment.activity is WelcomeActivity) {
                        CoroutineExtensions.launchOnIo(
                            ActivityCoroutine.scopeOf(fragment),
                            CanShowMatchesTabCoroutine(null)
                        )
                        val act = fragment.activity
                        if (act != null) {
                            SearchNoticeActivity.start(act)
                            val currentActivity = fragment.activity
                            if (currentActivity is WelcomeActivity) {
                                if (NotificationHelper.isActivityValid(
                                        currentActivity
                                    )
                                )
                                    currentActivity.finish()
                            }
                        }
                    }
                }
            }
        })
        // Cleared first so a recreated view does not append a second copy of every language.
        items.clear()
        val activity2 = activity
        if (activity2 != null) {
            // The same index is used for languages, titles and codes, so all three must cover it.
            val selectedLanguage = MultiLanguageUtil.getCurrentIndex(activity2)
            val languages = MultiLanguageUtil.getLanguageNames()
            val selectedName = languages.get(selectedLanguage) as String
            codes.get(selectedLanguage)
            items.add(
                ListItem(
                    selectedName,
                    titles.get(selectedLanguage),
                    selectedLanguage,
                    true
                )
            )
            MultiLanguageUtil.setSelectedLanguage(selectedLanguage, activity2)
            val size = languages.size
            // Example: with four languages and index 2 selected, the list order is 2, 0, 1, 3, and
            // only the first row is flagged true.
            for (i in 0 until size) {
                if (selectedLanguage != i) {
                    val name = languages.get(i) as String
                    codes.get(i)
                    items.add(
                        ListItem(
                            name,
                            titles.get(i),
                            i,
                            false
                        )
                    )
                }
            }
        }
        val activity3 = activity
        if (activity3 != null) {
            binding.list.setLayoutManager(LinearLayoutManager(activity3))
            val itemAdapter = SelectableItemAdapter(items)
            adapter = itemAdapter
            // Item events from the adapter go through CallbackDispatcher with this fragment as the
            // target.
            itemAdapter.itemListener = CallbackDispatcher(
                this,
                18
            )
            binding.list.setAdapter(itemAdapter)
            // rowThree is hidden when ConnectionChecker reports a restriction or
            // ViewFinder.isAutoTest is true; otherwise it shows only on screens wider than 480
            // pixels, so 480 hides it and 481 shows it.
            if (ConnectionChecker.isRestricted()) {
                binding.rowThree.visibility = View.GONE
            } else {
                val state = BuilderFinisher.start("", "")
                    .append(Strings.decode("", ""))
                    .append(ViewFinder.isAutoTest())
                    .toString()
                Strings.decode("", "")
                if (ViewFinder.isAutoTest()) {
                    binding.rowThree.visibility = View.GONE
                } else if (resources.displayMetrics.widthPixels > 480) {
                    binding.rowThree.visibility = View.VISIBLE
                } else {
                    binding.rowThree.visibility = View.GONE
                }
            }
            // If line_divider cannot be loaded, the decoration keeps its default drawable.
            val dividerItemDecoration =
                DividerItemDecoration(
                    activity, DividerItemDecoration.VERTICAL
                )
            val activity4 = activity
            if (activity4 != null) {
                val mDivider = activity4.getDrawable(R.drawable.line_divider)
                if (mDivider != null) {
                    dividerItemDecoration.setDrawable(mDivider)
                }
            }
            binding.list.addItemDecoration(dividerItemDecoration)
        }
        updateHeader()
        // When the boolean preference (default true) is set and the host's pendingRestore is still
        // false, the event is logged and the flag is raised, so it is logged once per
        // WelcomeActivity instance; the casts require a WelcomeActivity host.
        if (SharedPrefsHelper.getBoolean2(
                activity,
                Strings.decode("", ""),
                true
            )
        ) {
            if (!(activity as WelcomeActivity).pendingRestore) {
                Analytics.logEvent(
                    activity,
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
                (activity as WelcomeActivity).pendingRestore = true
            }
        }
    }

    /**
     * The ad rows are emptied when the view is destroyed, so the native ad views do not stay
     * attached to a dead hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ViewUtils.removeAllChildren(binding?.rowTwo)
        ViewUtils.removeAllChildren(binding?.rowOne)
    }

    /**
     * EventTracker.current is cleared only while an activity is still attached.
     */
    override fun onDestroy() {
        if (activity != null) {
            EventTracker.current = null
        }
        super.onDestroy()
    }

    /**
     * An event is sent on every resume, while the session update and the interstitial attempt run
     * only on the first.
     */
    override fun onResume() {
        super.onResume()
        FirebaseBridge.eventChannel?.sendEncoded(Strings.decode("", "")) {}
        if (!started) {
            SessionTracker.update()
            if (!ViewFinder.isAutoTest()) {
                Strings.decode(
                    "",
                    ""
                )
                val act = activity
                if (act != null) {
                    if (InterstitialLoader.instance == null) {
                        InterstitialLoader.instance = InterstitialLoader()
                    }
                    val loader = InterstitialLoader.instance!!
                    Strings.decode("", "")
                    // Only show when no other full-screen ad is showing or opening.
                    val canShow = run check@{
                        if (!NetworkUtils.isConnected(act)) {
                            return@check false
                        }
                        if (InterstitialAdSource.instance == null) {
                            InterstitialAdSource.instance = InterstitialAdSource()
                        }
                        if (InterstitialAdSource.instance!!.isShowing) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (InterstitialAdSource.instance == null) {
                            InterstitialAdSource.instance = InterstitialAdSource()
                        }
                        if (InterstitialAdSource.instance!!.isOpening) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (AppOpenAdSource.isShowing || AppOpenAdSource.isOpening) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (FallbackAdSource.instance == null) {
                            FallbackAdSource.instance = FallbackAdSource()
                        }
                        if (FallbackAdSource.instance!!.isShowing) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (FallbackAdSource.instance == null) {
                            FallbackAdSource.instance = FallbackAdSource()
                        }
                        if (FallbackAdSource.instance!!.isOpening) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (PrimaryNetworkProvider.instance == null) {
                            PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
                        }
                        if (PrimaryNetworkProvider.instance!!.isShowing) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (PrimaryNetworkProvider.instance == null) {
                            PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
                        }
                        if (PrimaryNetworkProvider.instance!!.isOpening) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (FallbackNetworkProvider.instance == null) {
                            FallbackNetworkProvider.instance = FallbackNetworkProvider()
                        }
                        if (FallbackNetworkProvider.instance!!.isShowing) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        if (FallbackNetworkProvider.instance == null) {
                            FallbackNetworkProvider.instance = FallbackNetworkProvider()
                        }
                        if (FallbackNetworkProvider.instance!!.isOpening) {
                            Strings.decode("", "")
                            Strings.decode("", "")
                            return@check false
                        }
                        true
                    }
                    if (canShow) {
                        // The loader's showAd runs only when every check passed.
                        loader.showAd(act)
                    }
                }
            } else {
                Strings.decode("", "")
            }
        }
        // Set even when no ad was shown or there was no activity, so a later resume never retries.
        started = true
    }

    /**
     * Returns when detached; otherwise the title and layout direction are read through
     * MultiLanguageUtil.wrapContext, so they follow the chosen language rather than the activity's
     * own resources.
     */
    fun updateHeader() {
        val activity = this.activity ?: return
        if (!isAdded) {
            return
        }
        binding.title.text = MultiLanguageUtil.wrapContext(activity)
            .getString(R.string.select_language)
        if (MultiLanguageUtil.isRtlLanguage(MultiLanguageUtil.wrapContext(activity))) {
            binding.panel.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            binding.panel.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        // The forward arrow is set here, so it is in place after onViewReady makes the image
        // visible.
        binding.imageView.setImageResource(R.drawable.arrow_forward)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
