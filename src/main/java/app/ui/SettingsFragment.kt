/*
 * Builds and drives a settings page backed by LinearListBinding. createBinding inflates
 * R.layout.settings_page and requires each child view. onViewReady runs integrity checks, then
 * sets margins, click handlers and labels, and ends by calling onInvisible so a banner is
 * requested at once. onVisible toggles iconTwo against ConnectionChecker.isRestricted and logs an
 * analytics event. Every method casts binding to LinearListBinding, so binding must be the object
 * createBinding returned.
 */
package app.ui

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.billing.ConnectionChecker
import app.binding.LinearListBinding
import androidx.core.content.ContextCompat as ColorResolver
import text.Strings
import app.feedback.ClickRouter
import app.integrity.IntegrityCheck as Guard
import app.language.MultiLanguageUtil
import app.remote.base.BaseVisibleFragment
import app.strings.AppConstants
import kotlin.text.Charsets as CharsetConstants
import util.StringUtils
import app.util2.ClickListener
import app.util2.SubscriptionGate
import app.util2.ViewUtils
import app.integrity.IntegrityCheck as Checker
import androidx.viewbinding.ViewBindings as ViewFinder
import ads2.RuntimeAdSource
import com.gyf.immersionbar.ImmersionBar
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SettingsActivity

/**
 * The binding is expected to be the LinearListBinding built by createBinding; each cast in this
 * class depends on that.
 */
class SettingsFragment : BaseVisibleFragment<androidx.viewbinding.ViewBinding>() {

    /**
     * Only refreshLayouts sets this, to true; nothing in this class resets it to false.
     */
    var refreshed = false

    fun refreshLayouts() {
        refreshed = true
        // Clears both rows that onInvisible uses as banner containers, so a later onInvisible call
        // loads into an empty row.
        ViewUtils.removeAllChildren((binding as LinearListBinding?)?.rowTwo)
        ViewUtils.removeAllChildren((binding as LinearListBinding?)?.rowOne)
    }

    /**
     * The integrity checks run only when an activity is attached; the layout, listeners and labels
     * are set up after them in either case.
     */
    override fun onViewReady() {
        val host = activity
        if (host != null) {
            // Compares a slice of the app fingerprint with the expected bytes, either partly or in full
            try {
                // Guard and Checker both alias IntegrityCheck. The substring takes characters 454
                // to 484, so a fingerprint shorter than 485 characters throws, and the catch also
                // calls Guard.fail.
                val fingerprint = Guard.fingerprint(host).substring(454, 485)
                val charset = CharsetConstants.UTF_8
                val actual = fingerprint.toByteArray(charset)
                val expected = "".toByteArray(charset)
                // The clock parity picks the mode: an even millisecond compares a random-length
                // prefix, and an odd one compares the whole arrays with contentEquals.
                if (System.currentTimeMillis() % 2 == 0L) {
                    val random = Guard.random
                    // limit is drawn from 0 until half the byte length, and the loop checks
                    // indices 0 through limit inclusive. For a 31-byte array, size/2 is 15, so
                    // limit is 0 to 14 and between 1 and 15 bytes are compared. With fewer than 2
                    // bytes, nextInt(0, 0) throws into the catch.
                    val limit = random.nextInt(0, actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > limit) {
                            result = 0x8000000
                            break
                        }
                        // A differing byte sets 16, and passing limit sets 0x8000000. An index
                        // beyond the end of expected throws into the catch instead.
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    // Only the 0x8000000 marker xors to zero, so a mismatch result of 16 fails the
                    // check.
                    if ((result xor 0x8000000) != 0) {
                        Guard.fail()
                    }
                } else if (!expected.contentEquals(actual)) {
                    Guard.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Guard.fail()
            }
            // The second verification runs on the same host after the slice comparison.
            Checker.verify(host)
        }
        // rowThree is pushed down by the status bar height, so its content starts below the status
        // bar.
        val layoutParams = (binding as LinearListBinding).rowThree.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        (binding as LinearListBinding?)?.iconOne?.setOnClickListener(object : ClickListener() {
            override fun onClick(view: View?) {
                val current = activity
                if (current != null) {
                    SettingsActivity.Launcher2.start(current)
                }
            }
        })
        (binding as LinearListBinding?)?.iconTwo?.let { it.setOnClickListener(ClickRouter(this, 11)) }
        val currentContext = context
        // Labels are set only when a context exists. textFive to textSeven get coloured text from
        // buildHighlightedText, and become null if activity is null.
        if (currentContext != null) {
            // Right-to-left languages get their own three strings; the same three views are filled
            // either way.
            if (MultiLanguageUtil.isRtlLanguage(currentContext)) {
                (binding as LinearListBinding).textOne.setText(Strings.decode("", ""))
                (binding as LinearListBinding).textTwo.setText(Strings.decode("", ""))
                (binding as LinearListBinding).textThree.setText(Strings.decode("", ""))
            } else {
                (binding as LinearListBinding).textOne.setText(Strings.decode("", ""))
                (binding as LinearListBinding).textTwo.setText(Strings.decode("", ""))
                (binding as LinearListBinding).textThree.setText(Strings.decode("", ""))
            }
            (binding as LinearListBinding).textFive.text = activity?.let { buildHighlightedText(R.string.setting_media, it) }
            (binding as LinearListBinding).textSix.text = activity?.let { buildHighlightedText(R.string.setting_controller, it) }
            (binding as LinearListBinding).textSeven.text = activity?.let { buildHighlightedText(R.string.setting_browser, it) }
        }
        (binding as LinearListBinding).textFour.setOnClickListener(object : ClickListener() {
            override fun onClick(view: View?) {
                // LaunchIntentAction goes in as the callback, together with the feature from
                // AppConstants.config.
                SubscriptionGate.launchSubscribe(requireContext(), AppConstants.config.feature, LaunchIntentAction(this@SettingsFragment));
            }
        })
        app.views.ViewFinder.showToast(activity, Strings.decode("", ""))
        // Called directly, so the banner is requested as soon as the view is ready.
        onInvisible()
    }

    /**
     * Turns a string resource into a SpannableString with each marked range coloured R.color.sky.
     * A resource id of 0 or less returns an empty span without reading any string.
     */
    fun buildHighlightedText(i: Int, host: FragmentActivity): SpannableString {
        Strings.decode("", "")
        if (i <= 0) {
            return SpannableString("")
        }
        val s1 = getString(i)
        val hashMap: HashMap<Int, Int> = HashMap()
        var s = s1
        // Strips the markers and remembers each marked range for colouring
        while (StringUtils.contains(s, Strings.decode("", ""), false)) {
            // start is the first marker's index and end is the second marker's index minus 3, both
            // measured in the text before any marker is removed.
            val i = s.indexOf(Strings.decode("", ""), 0, false)
            val i2 = s.indexOf(Strings.decode("", ""), 0, false) - 3
            // Each replace drops every occurrence of its marker at once, not only the first one.
            var s1 = s.replace(Strings.decode("", ""), "")
            s1 = s1.replace(Strings.decode("", ""), "")
            // The map is keyed by start, so two ranges with the same start keep only the later
            // end.
            hashMap[i] = i2
            s = s1
        }
        val spannableString = SpannableString(s)
        for (entry in hashMap.entries) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. An entry 4 to 8 colours characters 4
            // through 7, and text inserted at either edge is not coloured.
            spannableString.setSpan(ForegroundColorSpan(ColorResolver.getColor(host, R.color.sky)), entry.key, entry.value, 33)
        }
        return spannableString
    }


    /**
     * Looks up each required child in a fixed order and builds the binding only when all are
     * found. missingId always holds the id being looked up, so the exception names the first
     * absent one. For example, with adLeft and adRight found but iconOne absent, the message ends
     * with iconOne's resource name. tv_version must exist but is not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): androidx.viewbinding.ViewBinding {
        val inflate = inflater.inflate(R.layout.settings_page, group, false)
        var missingId = R.id.adLeft
        val layout = ViewFinder.findChildViewById(inflate, R.id.adLeft) as LinearLayout?
        if (layout != null) {
            missingId = R.id.adRight
            val layout2 = ViewFinder.findChildViewById(inflate, R.id.adRight) as LinearLayout?
            if (layout2 != null) {
                missingId = R.id.iconOne
                val appCompatImageView = ViewFinder.findChildViewById(inflate, R.id.iconOne) as AppCompatImageView?
                if (appCompatImageView != null) {
                    missingId = R.id.rowOne
                    val layout3 = ViewFinder.findChildViewById(inflate, R.id.rowOne) as LinearLayout?
                    if (layout3 != null) {
                        missingId = R.id.iconTwo
                        val appCompatImageView2 = ViewFinder.findChildViewById(inflate, R.id.iconTwo) as AppCompatImageView?
                        if (appCompatImageView2 != null) {
                            missingId = R.id.tv_version
                            if (ViewFinder.findChildViewById(inflate, R.id.tv_version) as AppCompatTextView? != null) {
                                missingId = R.id.textOne
                                val textView = ViewFinder.findChildViewById(inflate, R.id.textOne) as TextView?
                                if (textView != null) {
                                    missingId = R.id.textTwo
                                    val textView2 = ViewFinder.findChildViewById(inflate, R.id.textTwo) as TextView?
                                    if (textView2 != null) {
                                        missingId = R.id.textThree
                                        val textView3 = ViewFinder.findChildViewById(inflate, R.id.textThree) as TextView?
                                        if (textView3 != null) {
                                            missingId = R.id.textFour
                                            val textView4 = ViewFinder.findChildViewById(inflate, R.id.textFour) as TextView?
                                            if (textView4 != null) {
                                                missingId = R.id.textFive
                                                val textView5 = ViewFinder.findChildViewById(inflate, R.id.textFive) as TextView?
                                                if (textView5 != null) {
                                                    missingId = R.id.textSix
                                                    val textView6 = ViewFinder.findChildViewById(inflate, R.id.textSix) as TextView?
                                                    if (textView6 != null) {
                                                        missingId = R.id.textSeven
                                                        val textView7 = ViewFinder.findChildViewById(inflate, R.id.textSeven) as TextView?
                                                        if (textView7 != null) {
                                                            // The inflated root must be a LinearLayout; any
                                                            // other root type makes this cast throw
                                                            // ClassCastException.
                                                            val linearListBinding = LinearListBinding(inflate as LinearLayout, layout, layout2, appCompatImageView, layout3, appCompatImageView2, textView, textView2, textView3, textView4, textView5, textView6, textView7)
                                                            Strings.decode("", "")
                                                            return linearListBinding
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
        throw NullPointerException(Strings.decode("", "") + inflate.resources.getResourceName(missingId))
    }

    /**
     * Runs only with an attached activity. It hides or shows iconTwo, then logs an analytics
     * event.
     */
    override fun onVisible() {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            // In restricted mode iconTwo is set INVISIBLE, which keeps its space in the layout;
            // otherwise it is set VISIBLE again.
            val restricted = ConnectionChecker.isRestricted()
            var view: View? = null
            if (restricted) {
                val current = binding as LinearListBinding?
                if (current != null) {
                    view = current.iconTwo
                }
                if (view != null) {
                    view.setVisibility(View.INVISIBLE)
                }
            } else {
                val current = binding as LinearListBinding?
                if (current != null) {
                    view = current.iconTwo
                }
                if (view != null) {
                    view.setVisibility(View.VISIBLE)
                }
            }
            // The event is logged on every call that has an activity, whichever visibility iconTwo
            // received.
            Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        }
    }

    /**
     * Loads a banner into exactly one of the two rows that refreshLayouts clears, and only while
     * an activity is attached.
     */
    override fun onInvisible() {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            // The comparison result picks the row: true loads the banner into rowTwo, false into
            // rowOne.
            val matches = Strings.decode("", "") == Strings.decode("", "")
            Strings.decode("", "")
            if (matches) {
                val RowTwo = (binding as LinearListBinding?)?.rowTwo
                if (RowTwo != null) {
                    // RuntimeAdSource.instance is created with argument 0 on first use and then
                    // shared, so both branches load through the same instance.
                    if (RuntimeAdSource.instance == null) {
                        RuntimeAdSource.instance = RuntimeAdSource(0)
                    }
                    val shared = RuntimeAdSource.instance
                    shared!!.loadBanner(activity, RowTwo)
                }
            } else {
                val RowOne = (binding as LinearListBinding?)?.rowOne
                if (RowOne != null) {
                    // The lazy creation here matches the rowTwo branch, so whichever row is chosen
                    // first creates the shared instance.
                    if (RuntimeAdSource.instance == null) {
                        RuntimeAdSource.instance = RuntimeAdSource(0)
                    }
                    val shared = RuntimeAdSource.instance
                    shared!!.loadBanner(activity, RowOne)
                }
            }
        }
    }




}
