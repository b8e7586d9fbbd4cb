/*
 * Turns typing in an on-screen text field into HTTP requests sent to a device through
 * NetworkClient. createBinding inflates the layout, checks that three child views exist and wraps
 * two of them in an EditBinding. setupViews then wires a clear button, raises the soft keyboard
 * after a short delay, and attaches a key listener and a TextWatcher. Each text change reaches
 * onTextChanged, which does one of several things: it skips once when suppressTextChange is set,
 * sends a request on deletion, closes on a lone newline, or POSTs either the trimmed short text or
 * the whole field. The two boolean fields are the only state the watcher keeps between calls.
 */
package smart.tv.remote.control.roku.activity

import okhttp3.MediaType as ContentType
import okhttp3.RequestBody as HttpBody
import okhttp3.Request as HttpRequest

import app.remote.base.BaseRemoteActivity

import app.views.ViewFinder

import app.binding.EditBinding

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout

import app.ui2.FireTvKeyListener

import app.cast.ApiResponseCallback as CharInputCallback
import app.cast.NetworkClient
import app.cast.ApiResponseCallback as TextInputCallback

import text.Strings

import app.logging.Logger2 as Logger

import androidx.viewbinding.ViewBinding

import smart.tv.remote.control.roku.R

class FireTVKeyboardInputActivity : BaseRemoteActivity<ViewBinding>() {

    /**
     * When true, the next onTextChanged call is ignored and the flag is reset to false, so one
     * programmatic edit can be kept from being sent.
     */
    var suppressTextChange = false
    /**
     * Only read in this class: while true, deletions send no request.
     */
    var hasPendingRequest = false

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_keyboard_input, null, false)
        val rootView = view as ConstraintLayout
        val id = R.id.edt_cmd
        // Each lookup throws NullPointerException with the resource name appended if the view is
        // missing, so a layout mismatch fails when the binding is created rather than later.
        val editText = ViewFinder.findChild(view, id) as AppCompatEditText? ?: run {
            val name = view.resources.getResourceName(id)
            throw NullPointerException(Strings.decode("", "") + name)
        }
        val imgClearText = ViewFinder.findChild(view, R.id.img_clear_text) as ImageView? ?: run {
            val name = view.resources.getResourceName(R.id.img_clear_text)
            throw NullPointerException(Strings.decode("", "") + name)
        }
        // This view is looked up only to confirm it exists and is not passed to the binding.
        ViewFinder.findChild(view, 2131362528) as LinearLayout? ?: run {
            val name = view.resources.getResourceName(2131362528)
            throw NullPointerException(Strings.decode("", "") + name)
        }
        return EditBinding(
            rootView,
            editText,
            imgClearText,
        )
    }

    override fun setupViews() {
        super.setupViews()

        (binding as EditBinding?)?.clearIcon?.setOnClickListener {
            (binding as EditBinding?)?.inputField?.text?.clear()
        }

        (binding as EditBinding?)?.inputField?.postDelayed({
            (binding as EditBinding?)?.inputField?.requestFocus()
            // The 100 ms delay lets the field attach before focus is requested, and showSoftInput
            // acts on the focused field.
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput((binding as EditBinding?)?.inputField, 0)
        }, 100L)

        (binding as EditBinding?)?.inputField?.setOnKeyListener(FireTvKeyListener(this))

        (binding as EditBinding?)?.inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (suppressTextChange) {
                    suppressTextChange = false
                    return
                }
                // before > count means characters were removed. For example, a backspace on "ab"
                // arrives with before=1 and count=0.
                if (before > count) {
                    if (!hasPendingRequest) {
                        NetworkClient.getInstance().postRequest(Strings.decode("", ""))
                    }
                    return
                } else if (s == null || s.length == 0) {
                    return
                }
                if (("\n" == s.trim().toString())) {
                    finish()
                    return
                }
                var isByteLetter = false
                // count is the number of characters just inserted, so a multi-character paste
                // skips this branch.
                if (count <= 1) {
                    try {
                        // The size is taken over the whole trimmed field, not just the inserted
                        // character. A field holding "a" gives 1 byte and takes the short path.
                        // "ab" or "é" gives 2 bytes and falls through to the full-text path.
                        val bytes = s.trim().toString().toByteArray(Charsets.UTF_8)
                        isByteLetter = bytes.size <= 1
                    } catch (e: Exception) {}
                    // Single-byte input is sent trimmed and handled by its own callback
                    if (isByteLetter) {
                        val client = NetworkClient.getInstance()
                        val trim = s.trim().toString()
                        Logger.tag(Strings.decode("", ""))
                            .log(3, null, Strings.decode("", "") + NetworkClient.clientToken)
                        try {
                            // Without a device address, no request is built and the method
                            // returns.
                            if (TextUtils.isEmpty(NetworkClient.deviceIp)) {
                                return
                            }
                            val mediaType = ContentType.parse(Strings.decode("", ""))
                            // The body is the trimmed text placed between a prefix and a closing
                            // brace.
                            val content = Strings.decode("", "") + trim + "}"
                            val body = HttpBody.create(mediaType, content)
                            val url = Strings.decode("", "") + NetworkClient.deviceIp + Strings.decode("", "")
                            val builder = HttpRequest.Builder()
                            builder.url(url)
                            builder.addHeader(Strings.decode("", ""), Strings.decode("", ""))
                            builder.addHeader(Strings.decode("", ""), NetworkClient.clientToken ?: "")
                            builder.method("POST", body)
                            val request = builder.build()
                            // The HTTP client is created lazily on first use.
                            if (client.httpClient == null) {
                                client.initHttpClient()
                            }
                            // enqueue runs the call asynchronously, and the callback handles the
                            // response off this method.
                            client.httpClient?.newCall(request)?.enqueue(CharInputCallback(null, client))
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return
                        }
                    }
                }
                // Reached for multi-character inserts or text longer than one byte; it sends the
                // entire field content, not only the inserted part.
                val client = NetworkClient.getInstance()
                val str = s.toString()
                Logger.tag(Strings.decode("", ""))
                    .log(3, null, Strings.decode("", "") + NetworkClient.clientToken)
                try {
                    // When no device address is set, the change is dropped silently.
                    if (!TextUtils.isEmpty(NetworkClient.deviceIp)) {
                        val mediaType = ContentType.parse(Strings.decode("", ""))
                        val content = Strings.decode("", "") + str + "}"
                        val body = HttpBody.create(mediaType, content)
                        val url = Strings.decode("", "") + NetworkClient.deviceIp + Strings.decode("", "")
                        val builder = HttpRequest.Builder()
                        builder.url(url)
                        builder.addHeader(Strings.decode("", ""), Strings.decode("", ""))
                        builder.addHeader(Strings.decode("", ""), NetworkClient.clientToken ?: "")
                        builder.method("POST", body)
                        val request = builder.build()
                        if (client.httpClient == null) {
                            client.initHttpClient()
                        }
                        client.httpClient?.newCall(request)?.enqueue(TextInputCallback(null, client))
                    }
                } catch (e: Exception) {
                    // Failures while building or queuing the request are printed and swallowed, so
                    // typing is not interrupted.
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }
}
