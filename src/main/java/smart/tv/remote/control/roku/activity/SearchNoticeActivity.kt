/*
 * Shows a notice screen whose three text lines are filled by colorizeText, with a top view resized
 * to the status bar height. setupViews works out the active language from the saved code, or from
 * the resource locale when no code is saved, before setting the texts. The back key is intercepted
 * and routed to goToWelcome, which launches WelcomeActivity with two boolean extras and then calls
 * handleBackPress. The companion's start method launches this screen, and onCreate logs an
 * analytics event only on first creation.
 */
package smart.tv.remote.control.roku.activity

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.remote.base.BaseRemoteActivity
import app.binding.CardBinding
import com.gyf.immersionbar.ImmersionBar
import app.util.CommonUtils
import java.util.Locale
import app.language.LanguageEntry as Language
import app.language.Languages as LanguageDefaults
import app.language.MultiLanguageUtil as LanguageManager
import app.ui.listener.ActionClickListener
import app.ui.listener.IdClickDispatcher
import app.util2.LaunchUtils as Codec
import smart.tv.remote.control.roku.R
import text.Strings
import androidx.viewbinding.ViewBinding
import app.util2.NotificationHelper
import androidx.viewbinding.ViewBindings as ViewFinder

class SearchNoticeActivity : BaseRemoteActivity<ViewBinding>() {
    /**
     * Resolved by findViewById on the first access, which must come after the content view is set;
     * !! throws NullPointerException if the id is absent.
     */
    private val rootView: View by lazy { findViewById<View>(R.id.rootView)!! }

    // Binds the layout's views; the first missing id is named in the error
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_search_notice, null, false)
        // As each lookup succeeds, id moves to the next one, so a failure leaves id naming the
        // first missing view for the error below.
        var id = R.id.avatar
        val avatarImage = ViewFinder.findChildViewById<ImageView>(view, id)
        if (avatarImage != null) {
            id = R.id.guideline
            // The guideline, notice icon, four spaces and title are only checked for presence and
            // are not kept in the binding.
            if (ViewFinder.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.iv_notice
                if (ViewFinder.findChildViewById<ImageView>(view, id) != null) {
                    id = R.id.nameText
                    val nameTextView = ViewFinder.findChildViewById<AppCompatTextView>(view, id)
                    if (nameTextView != null) {
                        id = R.id.space_1
                        if (ViewFinder.findChildViewById<Space>(view, id) != null) {
                            id = R.id.space_2
                            if (ViewFinder.findChildViewById<Space>(view, id) != null) {
                                id = R.id.space_3
                                if (ViewFinder.findChildViewById<Space>(view, id) != null) {
                                    id = R.id.space_4
                                    if (ViewFinder.findChildViewById<Space>(view, id) != null) {
                                        id = R.id.rootView
                                        val topView = ViewFinder.findChildViewById<View>(view, id)
                                        if (topView != null) {
                                            id = R.id.tv_notice_1
                                            val firstText = ViewFinder.findChildViewById<AppCompatTextView>(view, id)
                                            if (firstText != null) {
                                                id = R.id.tv_notice_2
                                                val secondText = ViewFinder.findChildViewById<AppCompatTextView>(view, id)
                                                if (secondText != null) {
                                                    id = R.id.tv_notice_3
                                                    val thirdText = ViewFinder.findChildViewById<AppCompatTextView>(view, id)
                                                    if (thirdText != null) {
                                                        id = R.id.tv_notice_title
                                                        if (ViewFinder.findChildViewById<AppCompatTextView>(view, id) != null) {
                                                            // The inflated root must be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            val cardBinding = CardBinding(
                                                                view as ConstraintLayout,
                                                                avatarImage,
                                                                nameTextView,
                                                                topView,
                                                                firstText,
                                                                secondText,
                                                                thirdText
                                                            )
                                                            Strings.get("", "")
                                                            return cardBinding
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
        // Reached only when a lookup failed; the resource name of the missing id is appended to
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(Strings.get("", "") + resourceName)
    }

    /**
     * Builds a styled copy of source: two marker strings are removed, the range reported by
     * findDelimiterRange is colored if one is found, and the first two characters always get a
     * second color.
     */
    fun colorizeText(source: String): SpannableString {
        return try {
            // highlightRange is a start and end index pair, or null when no range is found; null
            // just skips the first span.
            val highlightRange = CommonUtils.findDelimiterRange(source)
            val sanitizedText = source.replace(Strings.get("", ""), "").replace(Strings.get("", ""), "")
            val spannable = SpannableString(sanitizedText)
            if (highlightRange != null) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor(Strings.get("", ""))),
                    highlightRange[0],
                    highlightRange[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The span covers indices 0 and 1; if the cleaned text has fewer than two characters,
            // for example "A", setSpan throws IndexOutOfBoundsException.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(Strings.get("", ""))),
                0,
                2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable
        } catch (error: Exception) {
            error.printStackTrace()
            SpannableString(source)
        }
    }

    override fun setupViews() {
        super.setupViews()
        val rootViewInstance = rootView
        // Reassigning layoutParams after changing height requests a new layout, so the view takes
        // the status bar height.
        val params: ViewGroup.LayoutParams = rootViewInstance.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        rootViewInstance.layoutParams = params

        (binding as CardBinding?)?.avatar?.setOnClickListener(IdClickDispatcher(this, 4));

        (binding as CardBinding?)?.nameText?.setOnClickListener(ActionClickListener(this, 4));

        val languageState = LanguageManager.state
        val currentCode = languageState.selectedCode
        // A saved code that matches no known language falls back to the default language.
        var activeLanguage: Language = LanguageManager.findLanguage(currentCode) ?: LanguageDefaults.defaultLanguage
        var country = ""
        // No saved language: match the resource locale against the supported languages
        if (currentCode == "") {
            // When no locale is found, it is built from alpha_lan_country; "pt_BR" splits into
            // language "pt" and country "BR", while a value without "_" keeps country "".
            val detectedLocale = LanguageManager.findLanguage(languageState.selectedCode)?.locale ?: run {
                // Falls back to this activity when applicationContext is null.
                val tempContext = applicationContext ?: this
                var lanCountry = tempContext.getString(R.string.alpha_lan_country)
                if (lanCountry.contains("_")) {
                    val parts = lanCountry.split("_").toTypedArray()
                    country = parts[1]
                    lanCountry = parts[0]
                } else if (TextUtils.isEmpty(lanCountry)) {
                    lanCountry = ""
                }
                Locale(lanCountry, country)
            }
            // Both language and country must match, so Locale("pt", "") does not match a supported
            // pt_BR; the first match in list order wins.
            val matchingSupported = languageState.languages.firstOrNull { supported ->
                detectedLocale.language == supported.locale.language &&
                    detectedLocale.country == supported.locale.country
            }
            if (matchingSupported != null) {
                detectedLocale.language
                detectedLocale.country
            }
            // Only a match replaces activeLanguage; otherwise the value from the saved code or the
            // default stays.
            if (matchingSupported != null) {
                activeLanguage = matchingSupported
            }
        }
        val language = activeLanguage.locale.language
        // Lowercasing with Locale.ENGLISH keeps the check independent of the device locale, for
        // example Turkish dotted and dotless i.
        if (language.lowercase(Locale.ENGLISH) in
            arrayOf(
                "",
                "",
                "",
                "",
            )
        ) {
            (binding as CardBinding?)?.valueText?.text = colorizeText(Strings.get("", "") + getString(R.string.notice_search_value))
            (binding as CardBinding?)?.labelText?.text = colorizeText(Strings.get("", "") + getString(R.string.notice_search_label))
            (binding as CardBinding?)?.actionText?.text = colorizeText(Strings.get("", "") + getString(R.string.notice_search_action))
        } else {
            (binding as CardBinding?)?.valueText?.text = colorizeText(Strings.get("", "") + getString(R.string.notice_search_value))
            (binding as CardBinding?)?.labelText?.text = colorizeText(Strings.get("", "") + getString(R.string.notice_search_label))
            (binding as CardBinding?)?.actionText?.text = colorizeText(Strings.get("", "") + getString(R.string.notice_search_action))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on first creation; a recreated activity passes a non-null bundle and logs
        // nothing.
        if (savedInstanceState == null) {
            Analytics.logEvent(this, Strings.get("", ""), Strings.get("", ""))
        }
    }

    override fun isLanguageActivity(): Boolean {
        return true;
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed and routed to goToWelcome; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToWelcome();
            return true;
        }
        return super.onKeyDown(keyCode, event)
    }

    fun goToWelcome() {
        // If the validity check fails, nothing is launched, and onKeyDown has still consumed the
        // back key.
        val isValidActivity = NotificationHelper.isActivityValid(this)
        if (isValidActivity) {
            Strings.get("", "")
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.putExtra(Strings.get("", ""), true);
            intent.putExtra(Strings.get("", ""), true)
            // The welcome launch is requested before handleBackPress runs on this activity.
            Codec.launch(this@SearchNoticeActivity, intent)
            handleBackPress()
        }
    }

    companion object {
        @JvmField
        val EXTRA_FLAG: String = Strings.get("", "")

        fun start(context: Activity) {
            val intent = Intent(context, SearchNoticeActivity::class.java)
            val bundle = Bundle()
            // putParcelable with null stores the key with a null value, so the key is present in
            // the extras but reads back as null.
            bundle.putParcelable(Strings.get("", ""), null)
            intent.putExtras(bundle)
            // The launch goes through the calling activity, not through this class.
            Codec.launch(context, intent)
        }
    }
}
