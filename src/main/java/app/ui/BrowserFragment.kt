/*
 * Runs a WebView browser page inside a BrowserActivity. It turns typed, pasted or argument text
 * into an address or a search, loads it, and shows up to two recent entries from RecentCache.
 * onAttach and onDetach register it with DownloadQueue as an Observer. onResume and onPause add it
 * to and remove it from the activity's back-press and click lists, so only a resumed instance
 * receives relayed clicks. onViewCreated wires the WebView clients, script interfaces, the
 * activity's URL field and a global layout listener, and onDestroyView removes them. Most methods
 * dereference binding!!, so they must run only while the view exists.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.HeaderItemBinding
import app.binding.WebViewBinding
import app.browser.BackPressListener
import app.browser.BrowserChromeClient
import app.browser.BrowserWebViewClient
import app.browser.AppPreferences
import app.browser.DialogState
import app.browser.DownloadQueue
import app.browser.Defaults
import app.browser.KeyboardLayoutListener
import app.browser.MediaEntry
import app.browser.OptionFactory
import app.browser.PlaylistManager
import app.browser.RecentCache
import app.browser.UrlPatterns
import app.browser.VideoJsBridge
import app.browser.WebVideoBridge
import app.browser.CacheRegistry
import app.media3.MediaUtils
import app.remote.base.BaseFragment
import app.adapter.ActionClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import app.callbacks.Acknowledger
import text.FieldAppender as StringBuilders
import text.Strings
import com.bumptech.glide.request.RequestOptions as ImageOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as ResizeTransform
import app.logging.Logger2 as Logger
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.cast.PlaylistUtils
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.regex.Matcher

/**
 * Acts as its own click, touch, text, focus and back-press listener, so each callback first checks
 * that the host is a BrowserActivity before touching activity-only members.
 */
class BrowserFragment : BaseFragment<WebViewBinding?>(), View.OnClickListener, BackPressListener,
    View.OnTouchListener, TextWatcher, View.OnFocusChangeListener, Observer {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Created in onViewCreated; onDestroyView cancels its pendingReload callback, and update()
     * reaches the activity through its owner.
     */
    var webClient: BrowserWebViewClient? = null
    /**
     * User agent that loadInput applies when the final URL contains its marker; userAgent is used
     * otherwise.
     */
    var alternateUserAgent: String? = null
    var userAgent: String? = null
    /**
     * Borrowed from the activity, not owned: this fragment only attaches its text and focus
     * listeners, and onDestroyView detaches them.
     */
    var urlInput: AppCompatAutoCompleteTextView? = null
    var chromeClient: BrowserChromeClient? = null
    /**
     * Registered as a script interface on the WebView; the reload button clears its lastKey along
     * with the shared stream and playlist state.
     */
    var jsBridge: WebVideoBridge? = null
    /**
     * Holds the keyboard layout listener so onDestroyView can remove the same instance from the
     * view tree it was added to.
     */
    var layoutWatcher: DialogState? = null

    init {
        ArrayList<Any>()
    }

    override fun onViewReady() {}

    fun getBrowserActivity() = activity

    /**
     * Registration here and removal in onPause keep a paused fragment from handling back presses
     * or relayed clicks; invalidateOptionsMenu rebuilds the menu that onActivityCreated opted
     * into.
     */
    override fun onResume() {
        super.onResume()
        if (binding!!.web != null) binding!!.web.onResume()
        var activity = activity
        if (activity is BrowserActivity) {
            activity.backPressHandlers.add(this)
            activity.clickListeners.add(this)
            activity.invalidateOptionsMenu()
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding!!.web != null) binding!!.web.onPause()
        val activity = activity
        if (activity is BrowserActivity) {
            activity.clickListeners.remove(this)
            activity.backPressHandlers.remove(this)
        }
    }

    /**
     * Balances the addObserver in onAttach so DownloadQueue stops notifying a fragment that has no
     * host.
     */
    override fun onDetach() {
        super.onDetach()
        DownloadQueue.getInstance().deleteObserver(this)
    }

    // Clean up any resources or callbacks that were host up
    override fun onDestroyView() {
        super.onDestroyView()
        // Loading is stopped before destroy so no page work runs on the WebView that is being torn
        // down.
        val web = binding!!.web
        if (web != null) {
            web.stopLoading()
            binding!!.web.destroy()
        }
        // The client's pending reload runnable was posted on its WebView; removing it keeps it
        // from firing after the view is gone.
        if (webClient != null){
            val handler = webClient!!.pendingReload
            if (handler != null) {
                webClient!!.webView?.removeCallbacks(handler)
            }
        }
        if (urlInput != null) {
            urlInput!!.removeTextChangedListener(this)
            urlInput!!.onFocusChangeListener = null
        }
        val watcher = layoutWatcher
        if (watcher != null) {
            // The listener was added to the root view's tree in onViewCreated, so it is removed
            // from that same tree while the view still exists.
            val rootView = view
            if (watcher.globalLayoutListener != null && rootView != null) {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(watcher.globalLayoutListener)
            }
            layoutWatcher!!.listener = null
        }
    }

    /**
     * Checks each required child in a fixed order. For example, if linear4 and linear5 exist but
     * linear2 is missing, id is R.id.linear2 when the nesting falls through, and the exception
     * ends with that resource name. linear4, linear5, image6 and recycler are only checked for
     * presence and are not passed to the binding.
     */
    public override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding {
        val view = inflater.inflate(R.layout.fragment_browser, container, false)
        // Remembers the id of the first missing child view for the error message
        var id = R.id.linear4
        if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.linear4) != null) {
            id = R.id.linear5
            if (ViewFinder.findChildViewById<LinearLayout>(view, R.id.linear5) != null) {
                id = R.id.linear2
                val linear2 = ViewFinder.findChildViewById<View>(view, R.id.linear2)
                if (linear2 != null) {
                    id = R.id.dpad1
                    val dpad1View = ViewFinder.findChildViewById<View>(view, R.id.dpad1)
                    if (dpad1View != null) {
                        val dpad1 = HeaderItemBinding.bind(dpad1View)
                        id = R.id.dpad2
                        val dpad2View = ViewFinder.findChildViewById<View>(view, R.id.dpad2)
                        if (dpad2View != null) {
                            val dpad2 = HeaderItemBinding.bind(dpad2View)
                            id = R.id.image6
                            if (ViewFinder.findChildViewById<ImageView>(view, R.id.image6) != null) {
                                id = R.id.linear1
                                val linear1 = ViewFinder.findChildViewById<LinearLayout>(view, R.id.linear1)
                                if (linear1 != null) {
                                    id = R.id.linear6
                                    val linear6 = ViewFinder.findChildViewById<LinearLayout>(view, R.id.linear6)
                                    if (linear6 != null) {
                                        id = R.id.linear7
                                        val linear7 = ViewFinder.findChildViewById<LinearLayout>(view, R.id.linear7)
                                        if (linear7 != null) {
                                            id = R.id.recycler
                                            if (ViewFinder.findChildViewById<RecyclerView>(view, R.id.recycler) != null) {
                                                id = R.id.text
                                                val text = ViewFinder.findChildViewById<TextView>(view, R.id.text)
                                                if (text != null) {
                                                    id = R.id.web
                                                    val web = ViewFinder.findChildViewById<WebView>(view, R.id.web)
                                                    if (web != null) {
                                                        // The layout root is cast to RelativeLayout, so a
                                                        // different root type in fragment_browser fails here
                                                        // with a ClassCastException.
                                                        return WebViewBinding(view as RelativeLayout, linear2, dpad1, dpad2,
                                                            linear1, linear6, linear7, text, web)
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DownloadQueue.getInstance().addObserver(this)
    }

    /**
     * Builds one address from free text and loads it. Null or empty input does nothing. Otherwise
     * the text becomes a lower-cased-scheme URL, a guessed URL or a composed search URL, is then
     * adjusted by prefix or by the stored search option, and finally picks a user agent before
     * loading.
     */
    fun loadInput(query: String?) {
        var query = query ?: return
        if (TextUtils.isEmpty(query)) return
        val query3 = query
        val DEFAULT_ENGINE = UrlPatterns.suffix
        // The search template is built from the input as typed, before trimming, with
        // UrlPatterns.suffix appended; that suffix is also the placeholder passed to
        // composeSearchUrl.
        val searchUrl = StringBuilders.of(query3).append(DEFAULT_ENGINE).toString()
        // Trimming drops every leading and trailing character at or below a space, including
        // control characters, so "  a.com\n" becomes "a.com".
        query = query.trim { it <= ' ' }
        var containsSpace = query.contains(" ")
        val matcher: Matcher = UrlPatterns.schemePattern.matcher(query)
        val isMatch = matcher.matches()

        // With a scheme match, only group 1 is lower-cased, using the default locale, and it is
        // rejoined with group 2 only if that changed something, so the rest of the URL keeps its
        // case.
        if (isMatch) {
            val group1 = matcher.group(1)
            val transformedGroup1 = group1.lowercase(Locale.getDefault())
            if (transformedGroup1 != group1) {
                query = StringBuilders.of(transformedGroup1).append(matcher.group(2)).toString()
            }

            // Spaces are replaced only when the whole spaced text still matches WEB_URL; other
            // spaced text with a scheme is left untouched.
            if (containsSpace) {
                val webUrlMatcher = Patterns.WEB_URL.matcher(query)
                if (webUrlMatcher.matches()) {
                    query = query.replace(" ", UrlPatterns.spaceReplacement)
                }
            }
        } else if (!containsSpace && Patterns.WEB_URL.matcher(query).matches()) {
            // Text without a scheme or spaces that looks like a web address gets a scheme and
            // other parts filled in by URLUtil.guessUrl.
            query = URLUtil.guessUrl(query)
        } else {
            // composeSearchUrl puts the URL-encoded trimmed text where the placeholder occurs in
            // the template.
            query = URLUtil.composeSearchUrl(query, searchUrl, DEFAULT_ENGINE)
        }

        // Only the first branch prepends. A query that fails the first test but starts with the
        // second string is kept as is, and any other query is rebuilt from the stored option.
        if (query.startsWith(Strings.decode("", ""))) {
            query = Strings.decode("", "") + query
        } else if (!query.startsWith(Strings.decode("", ""))) {
            val value = OptionFactory.OPTION_LABEL
            val key = Strings.decode("", "")
            val defaultOption = OptionFactory.OPTION_DEFAULT
            val prefs: SharedPreferences? = AppPreferences.getPreferences()

            // Ensure that a null value is not stored by ensuring a default value.
            val type = prefs?.getString(key, defaultOption) ?: defaultOption
            // Any stored value not listed here falls through to KEY_TWO. Note that OPTION_FOURTH
            // maps to KEY_FOUR and OPTION_THIRD to KEY_FIVE.
            val formatStr = when (type) {
                OptionFactory.OPTION_DEFAULT -> OptionFactory.KEY_ONE
                OptionFactory.OPTION_SECOND -> OptionFactory.KEY_THREE
                OptionFactory.OPTION_FOURTH -> OptionFactory.KEY_FOUR
                OptionFactory.OPTION_THIRD -> OptionFactory.KEY_FIVE
                OptionFactory.OPTION_FIFTH -> OptionFactory.KEY_SIX
                else -> OptionFactory.KEY_TWO
            }
            // The format receives query3, the text as typed, so the scheme and space rewriting
            // above is kept only in the prefix branches.
            query = String.format(formatStr, query3)
        }

        // Hides the start panel, which onViewCreated shows when there is no initial URL, once a
        // page is requested.
        binding?.linear2?.visibility = View.GONE
        // The user agent is set before loadUrl so this request already carries the chosen agent.
        val loadUrlIsDestopMode = query.contains(Strings.decode("", ""))
        val webSettings = binding!!.web.settings
        if (loadUrlIsDestopMode) webSettings.userAgentString = alternateUserAgent else webSettings.userAgentString =
            userAgent
        binding!!.web.stopLoading()
        binding!!.web.loadUrl(query)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets the fragment contribute to the activity's options menu, which onResume invalidates.
        setHasOptionsMenu(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        val hostActivity = activity
        if (hostActivity is BrowserActivity) {
            // Tells the host activity to accept updates while this page is shown.
            hostActivity.updatesEnabled = true
        }

        // paste button
        val clipboardText = MediaUtils.getClipboardText(
            requireContext()
        )
        // The paste row appears only when the clipboard holds non-blank text; tapping it reaches
        // onClick under R.id.linear1 and loads that text.
        if (clipboardText != null && !TextUtils.isEmpty(clipboardText.trim { it <= ' ' })) {
            binding!!.linear1.visibility = View.VISIBLE
            binding!!.text!!.text = clipboardText
            binding!!.linear1.setOnClickListener(this)
        }
        showRecentItems()


        val webSettings = binding!!.web.settings
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        MediaUtils.prepare()
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.setSupportZoom(true)
        webSettings.databaseEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.allowContentAccess = true
        // File URLs may be loaded, but scripts in them get no access to other file or cross-origin
        // content.
        webSettings.allowFileAccessFromFileURLs = false
        // Reads the WebView's built-in agent before loadInput can overwrite userAgentString;
        // moving the initial load above this line would base userAgent on an already replaced
        // value.
        userAgent = String.format(
            Strings.decode( "", ""),
            binding!!.web.settings.userAgentString
            .replace(Strings.decode( "", ""), Strings.decode( "", ""))
        )
        alternateUserAgent = Strings.decode( "", "")
        webSettings.allowUniversalAccessFromFileURLs = false
        CookieManager.getInstance().acceptCookie()
        webSettings.allowFileAccess = true
        webSettings.displayZoomControls = false
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // The helper is called only on Android 10 (API 29) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WebSettingsHelper.configure(webSettings)
        }
        // Both clients receive the WebView and this fragment; update() later reaches the activity
        // through their owner and fragment references.
        webClient = BrowserWebViewClient(binding!!.web, this)
        binding!!.web.webViewClient = webClient!!
        chromeClient = BrowserChromeClient(binding!!.web, this)
        binding!!.web.webChromeClient = chromeClient!!

        binding!!.web.setOnTouchListener(this)
        // Interfaces added with addJavascriptInterface become visible to pages loaded afterwards,
        // so they are registered before the initial loadInput below.
        jsBridge = WebVideoBridge()
        binding!!.web.addJavascriptInterface(jsBridge!!, Strings.decode( "", ""))
        binding!!.web.addJavascriptInterface(VideoJsBridge(), Strings.decode( "", ""))

        // An argument with non-empty text is loaded at once; without it the start panel stays
        // visible.
        val args = arguments
        if (args != null && !TextUtils.isEmpty(args.getString(Strings.decode( "", "")))) {
            val initialUrl = args.getString(Strings.decode( "", ""))
            loadInput(initialUrl)
        }else{
            binding?.linear2?.visibility = View.VISIBLE
        }

        //update toolbar icon
        val currentActivity = activity
        if (currentActivity is BrowserActivity) {
            val browserActivity = currentActivity
            val subMenuIcon = browserActivity.toolbarIcon
            // The toolbar icon follows the option that OptionFactory builds for this activity.
            if (subMenuIcon != null) subMenuIcon.setImageResource(
                OptionFactory.createOption(
                    browserActivity
                ).iconRes
            )
            urlInput = browserActivity.urlInput
            if (urlInput != null) {
                urlInput!!.addTextChangedListener(this)
                urlInput!!.onFocusChangeListener = this
                val container = browserActivity.searchContainer
                // The delayed action is posted on the input's queue 300 ms later, only when the
                // search container is already visible at view creation.
                if (container != null && container.visibility == View.VISIBLE) {
                    urlInput!!.postDelayed(
                        app.ui2.BrowserDelayedAction(browserActivity, 1),
                        300
                    )
                }
            }
        }

        // The listener gets both the state holder and the root view; onDestroyView removes it
        // again through layoutWatcher.
        val watcher = DialogState()
        layoutWatcher = watcher
        val rootView = this.view
        if (rootView != null) {
            watcher.globalLayoutListener = KeyboardLayoutListener(watcher, rootView)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(watcher.globalLayoutListener)
        }
        layoutWatcher!!.listener = Acknowledger(this, 17)
    }

    /**
     * Shows the first entry in dpad1 and the second, if any, in dpad2; with one entry dpad2's row
     * is hidden, and with none the whole panel is hidden.
     */
    fun showRecentItems() {
        val recentList = RecentCache.getInstance().entries
        if (recentList.size > 0) {
            binding!!.recentLayout.visibility = View.VISIBLE
            binding!!.recentLayout.requireViewById<View>(R.id.image6).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The clear icon wipes every cached entry, not just the two shown, and hides
                    // the panel without rebinding.
                    RecentCache.getInstance().clearAll()
                    binding!!.recentLayout.visibility = View.GONE
                }
            })
            bindHistoryItem(binding!!.dpad1.linear3, recentList[0] as MediaEntry?)
            val linear3 = binding!!.dpad2.linear3
            if (recentList.size > 1) {
                bindHistoryItem(linear3, recentList[1] as MediaEntry?)
            } else {
                linear3.visibility = View.GONE
            }
        } else {
            binding!!.recentLayout.visibility = View.GONE
        }
    }

    /**
     * A null entry returns early and leaves the row showing whatever it had before.
     */
    fun bindHistoryItem(linear: LinearLayout, item: MediaEntry?) {
        if (item == null) return
        val image = linear.requireViewById<ImageView>(R.id.image)
        val text = linear.requireViewById<TextView>(R.id.text6)
        val text1 = linear.requireViewById<TextView>(R.id.text1)
        // The image is loaded from the host derived from the entry's URL, with 24-pixel rounded
        // corners and a white placeholder while loading or on failure.
        Glide.with(requireActivity())
            .load(PlaylistUtils.formatHost(item.url))
            .apply(ImageOptions.bitmapTransform(ResizeTransform(24)))
            .placeholder(R.drawable.white_bg)
            .into(image)

        text.text = item.name
        text1.text = item.url
        // Tapping the row and tapping its image5 icon go to separate listeners, each given this
        // fragment and the entry.
        linear.setOnClickListener(ActionClickListener(2, this, item))
        linear.requireViewById<View>(R.id.image5).setOnClickListener(DeleteClickListener(this, item))
    }

    /**
     * Receives clicks both from the paste row directly and from the activity, which relays them
     * through clickListeners while this fragment is resumed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_search -> {
                val activity = activity
                if (activity is BrowserActivity) {
                    val container = activity.searchContainer
                    // Closing does nothing unless the search container exists and is visible.
                    if (container == null || container.visibility != View.VISIBLE) return
                    activity.setSearchVisible(false)
                    activity.setKeyboardVisible(false)
                }
            }

            R.id.linear1 -> if (binding!!.text != null) {
                Defaults.defaultLabel = ""
                loadInput(binding!!.text!!.text.toString())
            }

            R.id.image3 -> {
                // Clears the download queue, then the playlist items while holding the manager's
                // lock, then the caches, before returning to the start page.
                DownloadQueue.getInstance().clearItems()
                val manager = PlaylistManager.instance
                synchronized(manager) {
                    manager.items.clear()
                }
                CacheRegistry.getInstance().clearCaches()
                val instance = activity
                if (instance != null) {
                    if (instance is BrowserActivity) {
                        instance.showStartFragment()
                    }
                }
            }

            R.id.imageView4 -> {
                Defaults.defaultLabel = ""
                // The shared stream cache and playlist are cleared only when the bridge exists,
                // but the page reloads either way.
                if (jsBridge != null) {
                    jsBridge!!.lastKey = null
                    WebVideoBridge.streamCache.clear()
                    PlaylistManager.instance.clear()
                }
                if (binding!!.web == null) return
                binding!!.web.reload()
            }

            R.id.forward_button -> {
                if (binding!!.web != null && binding!!.web.canGoForward()) {
                    binding!!.web.goForward()
                }
                // The buttons are refreshed even when no forward step was possible.
                syncNavButtons()
            }

            R.id.back_button -> {
                goBack()
                syncNavButtons()
            }
        }
    }

    /**
     * Returns true when the WebView stepped back, consuming the press. Otherwise it shows the
     * start fragment and returns false, so the activity may handle the press as well.
     */
    override fun onBackPressed(): Boolean {
        // Check if webView can go back natively
        if (binding!!.web != null &&
            binding!!.web.canGoBack()
        ) {
            return goBack()
        }
        // if cannot go backward that means its the first page then load 
        val activity = activity
        if (activity is BrowserActivity) {
            activity.showStartFragment()
        }
        return false
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Any edit in the URL field dismisses the activity's open popup before the text changes.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val activity = activity
        if (activity is BrowserActivity) {
            val popupMenu = activity.popupMenu
            if (popupMenu != null && popupMenu.popupWindow != null) popupMenu.popupWindow!!
                .dismiss()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val activity = activity
        if (activity !is BrowserActivity) return
        // Losing focus with an empty field hides the keyboard. Gaining focus, or losing it with
        // text still present, shows the keyboard only while the search container is visible.
        if (!hasFocus && v is AppCompatAutoCompleteTextView && TextUtils.isEmpty(
                v.text
            )
        ) {
            activity.setKeyboardVisible(false)
            return
        }
        val container = activity.searchContainer
        if ((container != null) && container.visibility == View.VISIBLE) {
            activity.setKeyboardVisible(true)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        activity
    }

    /**
     * Handles the touch event on a View, performing the following actions:
     * 1. Retrieves the current activity.
     * 2. Checks if the activity is a BrowserActivity.
     * 3. If so, obtains the PopupMenu from the activity.
     * 4. If the PopupMenu and its associated PopupWindow are not null, dismisses the PopupWindow.
     *
     * @param v The View that received the touch event.
     * @param event The MotionEvent object containing details about the event.
     * @return false, indicating that the event should be passed to other listeners.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val activity = activity
        if (activity is BrowserActivity) {
            val popupMenu = activity.popupMenu
            if (popupMenu != null && popupMenu.popupWindow != null) popupMenu.popupWindow!!.dismiss()
        }
        return false
    }

    /**
     * Called by DownloadQueue while this fragment is attached. The argument is logged before the
     * isAdded check, and each client whose fragment has a BrowserActivity asks it to refresh its
     * list.
     */
    override fun update(o: Observable?, arg: Any?) {
        Logger.log(Strings.decode( "", "" ) + arg)
        Strings.decode( "", "")
        val message = Strings.decode( "", "" ) + arg
        Strings.decode( "", "")
        if (!isAdded) return
        if (chromeClient != null && chromeClient!!.fragment != null) {
            if (chromeClient!!.fragment.activity is BrowserActivity) {
                (chromeClient!!.fragment.activity as BrowserActivity).refreshList()
            }
        }
        // A null webClient, meaning onViewCreated has not run yet, ends the update after the
        // chrome client step.
        if (webClient == null) return
        if (webClient!!.owner != null && webClient!!.owner.activity is BrowserActivity) {
            (webClient!!.owner.activity as BrowserActivity).refreshList()
        }
    }

    /**
     * Returns true only when a history step back was actually taken; onBackPressed relies on this
     * result.
     */
    fun goBack(): Boolean {
        if (binding!!.web != null && binding!!.web.canGoBack()) {
            binding!!.web.goBack()
            return true
        }
        return false
    }

    /**
     * The refresh control follows back-history, the forward control follows forward-history, and
     * back is always enabled.
     */
    fun syncNavButtons() {
        if (binding!!.web == null) return
        val activity = activity
        if (activity is BrowserActivity) {
            activity.setRefreshEnabled(binding!!.web.canGoBack())
            activity.setForwardEnabled(binding!!.web.canGoForward())
            activity.setBackEnabled(true)
        }
    }
}
