/*
 * Shows a non-cancelable dialog that collects a four-character PIN, mirrors each typed character
 * into its own box, and sends the PIN as a POST through NetworkClient's OkHttp client. initViews
 * must run before show. It sets the layout, wires the text watcher and buttons, and registers a
 * MessageSink with NetworkClient so that replies can switch the dialog to its alternate prompt or
 * close it. show only proceeds while the static current is set, and dismiss unregisters the sink
 * and clears current.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.cast.HttpResponseHandler
import app.cast.NetworkClient
import androidx.core.content.ContextCompat as ColorResolver
import app.device2.MessageSink
import app.dispatch4.TaskRunnable
import okhttp3.MediaType as ContentType
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody as RequestPayload
import tasks.TaskRunner
import text.Strings
import app.ui.listener.IdClickDispatcher
import app.util2.ClickListener
import smart.tv.remote.control.roku.R

class PinDialog(context: FragmentActivity) : Dialog(context) {

    /**
     * Kept so that dismiss and writeLine can remove the same sink from NetworkClient's listeners.
     */
    var callback: MessageSink? = null
    /**
     * Set under the lock on the first dismiss while showing, so super.dismiss runs at most once
     * for this instance.
     */
    var dismissing: Boolean = false
    val activity: Activity = context

    override fun dismiss() {
        // The sink is removed even when the dialog is not showing.
        if (callback != null) {
            val netClient = NetworkClient.getInstance()
            callback?.let {
                netClient.listeners?.remove(it)
            }
        }
        if (isShowing) {
            try {
                synchronized(this) {
                    if (!dismissing) {
                        dismissing = true
                        super.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val runner = TaskRunner.getInstance()
                // Errors from dismissing are printed and reported to TaskRunner rather than
                // rethrown.
                runner.report(e)
            }
        }
        // Cleared on every call, so later show calls return early until current is assigned again.
        current = null
    }

    /**
     * Sends the entered PIN. Empty input sends nothing, and with no NetworkClient.baseUrl only an
     * analytics event is logged.
     */
    class PinSubmitListener(val input: EditText) : ClickListener() {

        override fun onViewClick(view: View) {
            if (TextUtils.isEmpty(input.text.toString())) {
                return
            }

            val netClient = NetworkClient.getInstance()

            val value = input.text.toString()
            if (TextUtils.isEmpty(NetworkClient.baseUrl)) {
                Analytics.logEvent("", "", "", "iarmsCzr", "", "", "", "")
            } else {
                val contentType = ContentType.get(Strings.decode("", ""))
                // The body is the PIN placed between two decoded strings, and the URL wraps
                // baseUrl in the same way.
                val body = RequestPayload.create(
                    contentType,
                    Strings.decode("", "") + value + Strings.decode("", "")
                )
                val request = HttpRequest.Builder()

                request.url(
                    Strings.decode("", "") + NetworkClient.baseUrl + Strings.decode("", "")
                )
                request.addHeader(
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
                request.addHeader(
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
                request.addHeader(
                    Strings.decode("", ""),
                    Strings.decode("", "")
                )
                request.method("POST", body)
                val http = request.build()

                val client = netClient.client
                // auto() gets one chance to create the client; if the client is still null
                // afterwards, nothing is sent.
                if (client == null) {
                    netClient.auto()
                }

                val r = netClient.client
                if (r != null) {
                    val call = r.newCall(http)
                    // enqueue returns at once; HttpResponseHandler receives the response later on
                    // OkHttp's dispatcher thread.
                    call.enqueue(HttpResponseHandler(netClient))
                }
            }
        }
    }

    companion object {
        /**
         * Checked by show, which does nothing while it is null; dismiss resets it to null.
         */
        @JvmField
        var current: PinDialog? = null
    }

    /**
     * Blanks the field and all four boxes; setting the field's text also runs afterTextChanged
     * with empty text.
     */
    fun clearDigits() {
        val input = requireViewById<EditText>(R.id.et_pin)
        val digit1 = requireViewById<TextView>(R.id.tv_digit_1)
        val digit2 = requireViewById<TextView>(R.id.tv_digit_2)
        val digit3 = requireViewById<TextView>(R.id.tv_digit_3)
        val digit4 = requireViewById<TextView>(R.id.tv_digit_4)

        input.setText("")
        digit1.setText("")
        digit2.setText("")
        digit3.setText("")
        digit4.setText("")
    }

    fun initViews() {
        setCancelable(false)
        setContentView(R.layout.dialog_pin)

        val input = requireViewById<EditText>(R.id.et_pin)
        val dd = requireViewById<LinearLayout>(R.id.layout_pin_input)

        // Input is capped at four characters, so pasting 12345 leaves 1234.
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
        dd.setOnClickListener(IdClickDispatcher(this, 8))

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows each typed character in its own digit box.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                val chars = text.toCharArray()

                if (chars.size > 4) {
                    return
                }

                val dd1 = requireViewById<TextView>(R.id.tv_digit_1)
                val dd2 = requireViewById<TextView>(R.id.tv_digit_2)
                val dd3 = requireViewById<TextView>(R.id.tv_digit_3)
                val dd4 = requireViewById<TextView>(R.id.tv_digit_4)

                // All boxes are blanked first so that deleted characters do not linger; for
                // example, going from 123 to 12 empties the third box.
                dd1.setText("")
                dd2.setText("")
                dd3.setText("")
                dd4.setText("")

                var index = 0
                // For 73, the loop puts 7 in the first box and 3 in the second, and the third and
                // fourth boxes stay empty.
                while (index < chars.size) {
                    when (index) {
                        0 -> dd1.setText(chars[0].toString())
                        1 -> dd2.setText(chars[1].toString())
                        2 -> dd3.setText(chars[2].toString())
                        3 -> dd4.setText(chars[3].toString())
                    }
                    index++
                }
            }
        })

        val submitButton = requireViewById<TextView>(R.id.tv_submit)
        val cancelButton = requireViewById<TextView>(R.id.tv_cancel)
        val title = requireViewById<TextView>(R.id.tv_title)
        val subtitle = requireViewById<TextView>(R.id.tv_message)

        cancelButton.setOnClickListener(object : ClickListener() {
            override fun onViewClick(view: View) {
                this@PinDialog.dismiss()
            }
        })

        val client = object : MessageSink {
            override fun write(message: String?) {
                // A message equal to NetworkClient.pinMessage switches to the highlighted
                // alternate title and message and clears the digits for another try; any other
                // message closes the dialog.
                if (message == NetworkClient.pinMessage) {
                    val color = ColorResolver.getColor(activity, R.color.title_highlight)
                    title.setTextColor(color)
                    title.setText(activity.getString(R.string.pin_title_alternate))
                    val subtitleText = activity.getString(R.string.pin_message_alternate)
                    subtitle.setText(subtitleText)
                    clearDigits()
                } else {
                    this@PinDialog.dismiss()
                }
            }

            override fun flush() {

            }

            override fun writeLine(message: String?) {
                // Dismisses only while the activity is neither finishing nor destroyed, then
                // removes the sink once more.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    this@PinDialog.dismiss()
                    val netClient = NetworkClient.getInstance()
                    callback?.let {
                        netClient.listeners?.remove(it)
                    }
                }
            }
        }

        callback = client
        val netClient = NetworkClient.getInstance()
        // Registered with NetworkClient through addClient; dismiss later removes it from
        // netClient.listeners.
        netClient.addClient(client)

        submitButton.setOnClickListener(PinSubmitListener(input))
    }

    public override fun onStart() {
        super.onStart()
        val w = window
        if (w != null) {
            w.setBackgroundDrawableResource(R.color.dialog_background)
            val layoutParams = w.attributes
            // Centered, full width, height wraps the content.
            layoutParams.gravity = 17
            layoutParams.width = -1
            layoutParams.height = -2
            w.setAttributes(layoutParams)
        }

    }

    /**
     * Returns quietly when the activity is finishing or destroyed, or when current is null. Any
     * exception, such as a missing view when initViews has not run, is printed instead of thrown.
     */
    override fun show() {
        val activity = this.activity
        if (activity == null) {
            return
        }

        try {
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            if (current == null) return

            val title = requireViewById<TextView>(R.id.tv_title)
            val subtitle = requireViewById<TextView>(R.id.tv_message)

            // The default title, colour and message are restored only when the dialog is not
            // already visible, so an alternate prompt set by write stays if show is called again
            // while the dialog is open.
            if (!isShowing) {
                val color = ColorResolver.getColor(activity, R.color.title_normal)
                title.setTextColor(color)
                title.setText(activity.getString(R.string.pin_title_default))
                subtitle.setText(activity.getString(R.string.pin_message_default))
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            super.show()
            clearDigits()
            val input = requireViewById<EditText>(R.id.et_pin)
            val taskRunnable = TaskRunnable(17, input, this)
            // Posts a TaskRunnable holding the input and this dialog to run 300 ms after showing.
            input.postDelayed(taskRunnable, 300L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
