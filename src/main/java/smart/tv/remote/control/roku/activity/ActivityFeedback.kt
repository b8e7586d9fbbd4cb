/*
 * Runs a feedback screen where the user picks one of four radio options, types a message and sends
 * it with a contact email through FeedbackSender, or is shown a PromptDialog when the message is
 * empty. Its state (mode, category, contactEmail, selectedIndex, feedbackExtra and two flags)
 * comes from the extras that Launcher2 packs on a fresh start, or from the saved bundle after
 * recreation, and onSaveInstanceState writes it back. The back key hides the soft keyboard and
 * then finishes after 50 ms through the TimeoutHandler created in onAfterCreate. onCreate also
 * runs a signature check, and onResume logs one analytics event chosen by category.
 */
package smart.tv.remote.control.roku.activity

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.remote.base.BaseActivity
import app.binding.InputFormBinding
import app.dialog.PromptDialog
import app.ui2.CheckChangeListener
import app.ui2.CheckedChangeDelegate
import app.ui2.FeedbackCheckedListener
import app.ui2.FeedbackCheckedListenerCopy
import app.ui2.FeedbackLayoutListener
import R.FeedbackSender
import feedback.FeedbackSentCallback
import app.ui2.KeyboardHeightListener
import app.ui2.RadioCheckListener
import app.dispatch2.FontLoader
import app.ui.handlers.ClickDispatcher
import app.integrity.IntegrityCheck
import androidx.viewbinding.ViewBinding as RootBinding
import app.views.ViewFinder
import model.Coordinates
import screen.WindowSetup
import ui.shadow.ShadowDrawable.ShadowDrawables as ShadowDrawable
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.ad.open.OpenAdManager
import text.Strings as StringDecoder
import app.util2.ClickListener
import app.util2.DimensionUtils
import app.util2.TimeoutHandler
import app.util2.ToastPatcher
import java.util.ArrayList

/**
 * Uses InputFormBinding as its real binding type; the base class is typed with the generic
 * ViewBinding, so the views getter casts it on each access.
 */
class ActivityFeedback : BaseActivity<RootBinding>(), TimeoutHandler.HandlerCallback {
    /**
     * Defaults to 3; onCreate overwrites it from the intent extras or the saved bundle.
     */
    var mode = 3
    /**
     * Selects which analytics event onResume logs; only 0, 1, 2, 5, 6, 7, 8, 9, 10 and 12 log
     * anything.
     */
    var category = 0
    var contactEmail: String? = null
    /**
     * Index of the chosen option, with -1 meaning none; setupViews maps 0 to radio3, 1 to radio1,
     * 2 to radio2 and 3 to radio4.
     */
    var selectedIndex = -1
    var otherSelected = false
    var feedbackExtra: Coordinates? = Coordinates()
    var enabled = true
    /**
     * Stays null until onAfterCreate runs, so the delayed finish in closeKeyboardOrFinish is
     * skipped before then.
     */
    var handler: TimeoutHandler<ActivityFeedback>? = null
    private val views: InputFormBinding get() = binding as InputFormBinding
    /**
     * One-shot flag read by onStop; it is false on a fresh start and survives recreation through
     * the saved bundle.
     */
    var finishOnStop = false
    // Height of the scroll area when first laid out, to scroll down once the keyboard shrinks it.
    var retryCount = 0
    // Last visible height of the window (keyboard shown or hidden).
    var pendingCode = 0

    override fun onAfterCreate(savedInstanceState: Bundle?) {
        handler = TimeoutHandler(this)
    }

    /**
     * If the input method manager reports itself active, it hides the keyboard and delays finish
     * by 50 ms rather than finishing at once; otherwise it finishes immediately.
     */
    fun closeKeyboardOrFinish() {
        val inputManager = getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        if (inputManager.isActive) {
            inputManager.hideSoftInputFromWindow(currentFocus?.applicationWindowToken, 0)
            // The delayed finish goes through the handler, so onDestroy's
            // removeCallbacksAndMessages drops it if the activity is destroyed first.
            handler?.postDelayed({
                this.finish()
            }, 50L)
        } else {
            finish()
        }
    }

    override fun createBinding(): RootBinding {
        // Inflates with no parent and looks up every child by id; each missing view throws a
        // NullPointerException whose message ends with that view's resource name.
        val view = layoutInflater.inflate(R.layout.activity_feedback, null, false)
        val input = ViewFinder.findChild(view, 2131362184) as AppCompatEditText?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362184))
        val backImage = ViewFinder.findChild(view, 2131362398) as AppCompatImageView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362398))
        val radio1 = ViewFinder.findChild(view, 2131362869) as RadioButton?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362869))
        val radio2 = ViewFinder.findChild(view, 2131362870) as RadioButton?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362870))
        val radio3 = ViewFinder.findChild(view, 2131362872) as RadioButton?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362872))
        val radio4 = ViewFinder.findChild(view, 2131362874) as RadioButton?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362874))
        val radioGroup = ViewFinder.findChild(view, 2131362912) as RadioGroup?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362912))
        val scroll = ViewFinder.findChild(view, 2131362963) as NestedScrollView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131362963))
        val view2 = ViewFinder.findChild<View>(view, 2131363327)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131363327))
        val getEmail = ViewFinder.findChild(view, 2131363362) as AppCompatTextView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131363362))
        // These two text views are only checked for presence and are not stored in the binding.
        ViewFinder.findChild(view, 2131363443) as AppCompatTextView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131363443))
        ViewFinder.findChild(view, 2131363458) as AppCompatTextView?
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131363458))
        val view3 = ViewFinder.findChild<View>(view, 2131363496)
            ?: throw NullPointerException(StringDecoder.decode("", "") + view.resources.getResourceName(2131363496))
        // The root view must be a ConstraintLayout or this cast throws.
        val inputFormBinding = InputFormBinding(view as ConstraintLayout, input, backImage, radio1, radio2, radio3, radio4, radioGroup, scroll, view2, getEmail, view3)
        StringDecoder.decode("", "")
        return inputFormBinding
    }

    override fun setupViews() {
        val inputFormBinding = binding as InputFormBinding
        // The spacer is given the status bar's height so the content below it starts under the
        // status bar.
        val spacer = inputFormBinding.view2

        spacer.layoutParams.height = DimensionUtils.getStatusBarHeight(this)
        views.image.setOnClickListener(ClickDispatcher(this, 3))

        views.radioGroup.background = ShadowDrawable.createDefault(this)
        views.radioGroup.setOnCheckedChangeListener(RadioCheckListener(this, 0))

        // Switches a button's typeface between two fonts by its checked state; all four radio
        // buttons share this lambda through different listener wrappers.
        val applyFont = { button: CompoundButton, checked: Boolean -> button.typeface = FontLoader.load(if (checked) 2131296257 else 2131296259, this) }
        views.radio3.setOnCheckedChangeListener(CheckedChangeDelegate(applyFont))
        views.radio1.setOnCheckedChangeListener(FeedbackCheckedListener(applyFont))
        views.radio2.setOnCheckedChangeListener(CheckChangeListener(applyFont))
        views.radio4.setOnCheckedChangeListener(FeedbackCheckedListenerCopy(applyFont))

        views.input.background = ShadowDrawable.createDefault(this)
        views.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Scrolls to the bottom after every edit so the newest lines of a growing message
                // stay in view.
                views.scroll.fullScroll(View.FOCUS_DOWN)
            }
        })

        views.text.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View) {
                // Without a contact email, it only shows a toast and returns, so neither the
                // empty-message dialog nor sending is reached.
                if (TextUtils.isEmpty(contactEmail)) {
                    val tip = getString(R.string.no_email_tip)
                    // Showing the toast is wrapped so that an exception from ToastPatcher or show
                    // is printed instead of crashing the click.
                    try {
                        val toast = Toast.makeText(this@ActivityFeedback, tip, Toast.LENGTH_SHORT)
                        ToastPatcher.hookToastHandler(toast)
                        toast.show()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                    return
                }
                if (TextUtils.isEmpty(
                        views.input.text.toString()
                    )) {
                    // Logs the option as selectedIndex + 1, so no selection (-1) is logged as 0
                    // and the first option as 1.
                    Analytics.logEvent(this@ActivityFeedback, StringDecoder.decode("", ""), "${selectedIndex + 1}")
                    val dialog = PromptDialog.PromptDialogFactory.create(this@ActivityFeedback)
                    // Any click on the prompt dialog closes the activity without sending.
                    dialog.setClickListener { _, _ ->
                        finish()
                    }
                    dialog.show()
                } else {
                    // Puts the contact email on the first line and the typed message after a line
                    // break, each behind its own prefix.
                    val fullText = "${StringDecoder.decode("", "")}$contactEmail\n${StringDecoder.decode("", "")}${views.input.text}"
                    // The flag on OpenAdManager is cleared before the sender is built and run.
                    OpenAdManager.shouldShowOnStart = false
                    val callback = FeedbackSentCallback(this@ActivityFeedback)
                    // The same FeedbackSentCallback instance is passed in two argument positions;
                    // the app name and the contact email (or an empty string) also go to the
                    // sender.
                    val sender = FeedbackSender(this@ActivityFeedback, callback, getString(R.string.app_name), contactEmail ?: "", ArrayList(), callback)
                    val attachments = ArrayList<String>()
                    sender.sendFeedback(getString(R.string.no_reply_query_item_email), fullText, "", "")
                }
            }
        })

        // Both listeners get the activity itself, so they have access to its public fields, such
        // as retryCount and pendingCode.
        views.scroll.viewTreeObserver.addOnGlobalLayoutListener(FeedbackLayoutListener(this))
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(this))

        // Restores the checked button from selectedIndex; -1 or any value outside 0 to 3 leaves
        // every button unchecked.
        when (selectedIndex) {
            0 -> {
                views.radio3.isChecked = true
            }
            1 -> {
                views.radio1.isChecked = true
            }
            2 -> {
                views.radio2.isChecked = true
            }
            3 -> {
                views.radio4.isChecked = true
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is KeyEvent.KEYCODE_BACK; back is consumed here so the keyboard is closed
        // before the screen finishes.
        if (keyCode == 4) {
            closeKeyboardOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are filled before super.onCreate, so setup run by the base class from it sees the
        // restored or passed values.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getInt(StringDecoder.decode("", ""), 3)
            // On recreation a missing category falls back to 5, while a fresh start falls back to
            // 2.
            category = savedInstanceState.getInt(StringDecoder.decode("", ""), 5)
            contactEmail = savedInstanceState.getString(StringDecoder.decode("", ""))
            selectedIndex = savedInstanceState.getInt(StringDecoder.decode("", ""), -1)
            feedbackExtra = savedInstanceState.getParcelable<Coordinates>(StringDecoder.decode("", ""))
            otherSelected = savedInstanceState.getBoolean(StringDecoder.decode("", ""))
            finishOnStop = savedInstanceState.getBoolean(StringDecoder.decode("", ""))
        } else {
            finishOnStop = false
            // Bundle.getInt never returns null, so the fallbacks 3 and 2 apply only when the
            // intent carries no extras at all; an extras bundle without the key gives 0.
            mode = if (intent.extras?.getInt(StringDecoder.decode("", "")) != null) {
                intent.extras?.getInt(StringDecoder.decode("", ""))!!
            }else{
                3
            }
            category = if (intent.extras?.getInt(StringDecoder.decode("", "")) != null) {
                intent.extras?.getInt(StringDecoder.decode("", ""))!!
            }else{
                2
            }

            // Left null when the intent has no extras or no such parcelable.
            feedbackExtra = intent.extras?.getParcelable(StringDecoder.decode("", ""))
        }
        super.onCreate(savedInstanceState)
        WindowSetup.apply(this)
        // Compares a slice of the integrity value with the expected bytes, either partly or in full
        try {
            // Takes the characters at indices 1001 to 1031 of the signature string; a shorter
            // string throws, which the catch turns into a failure.
            val part = IntegrityCheck.getSignature(this).substring(1001, 1032)
            val actual = part.toByteArray()
            val expected = "".toByteArray()
            // Depending on whether the current millisecond count is even, it checks either a
            // random-length prefix or the whole slice.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The value stays at 134217728, which equals 0x8000000, only if no mismatch is
                // found; a mismatch sets it to 16, so the xor test below is non-zero and the check
                // fails.
                var differences = 134217728
                val length = IntegrityCheck.picker.nextInt(0, actual.size / 2)
                // The range is inclusive, so a picked length of 5 compares indices 0 to 5.
                for (i in 0..length) {
                    if (actual[i] != expected[i]) {
                        differences = 16
                        break
                    }
                }
                if ((differences xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
                return
            }
            if (!expected.contentEquals(actual)) {
                IntegrityCheck.fail()
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending callback and message, including the 50 ms delayed finish.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Category values 3, 4, 11 and anything above 12 log nothing here.
        when (category) {
            0 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            1 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            2 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            5 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            6 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            7 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            8 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            9 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            10 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            12 -> {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same seven fields that onCreate reads back when the saved bundle is not null.
        outState.putInt(StringDecoder.decode("", ""), category)
        outState.putInt(StringDecoder.decode("", ""), mode)
        outState.putString(StringDecoder.decode("", ""), contactEmail)
        outState.putInt(StringDecoder.decode("", ""), selectedIndex)
        outState.putParcelable(StringDecoder.decode("", ""), feedbackExtra)
        outState.putBoolean(StringDecoder.decode("", ""), otherSelected)
        outState.putBoolean(StringDecoder.decode("", ""), finishOnStop)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Clears the flag before finishing so the finish with result code 3 happens only once.
        if (finishOnStop) {
            finishOnStop = false
            setResult(3)
            finish()
        }
    }

    /**
     * Required by TimeoutHandler.HandlerCallback; messages are ignored.
     */
    override fun handleMessage(message: Message) {
    }

    object Launcher2 {
        @JvmStatic
        fun start(activity: Activity, mode: Int, category: Int, feedbackExtra: Coordinates?) {
            val intent = Intent(activity, ActivityFeedback::class.java).apply {
                putExtras(Bundle().apply {
                    putInt(StringDecoder.decode("", ""), mode)
                    putInt(StringDecoder.decode("", ""), category)
                    putParcelable(StringDecoder.decode("", ""), feedbackExtra)
                })
            }
            activity.startActivityForResult(intent, 2)
        }
    }
}
