package app.dialog

import android.app.Activity
import android.app.Dialog
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.browser.HistoryStore
import app.browser.VisitRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.R

/** Adds an IPTV source (a name and an M3U address or file path) to the saved list, or edits [record]. */
class IptvAddDialog(val activity: Activity, val record: VisitRecord?) : Dialog(activity) {

    interface DismissListener {
        fun onDismiss()
    }

    var dismissListener: DismissListener? = null

    lateinit var nameInput: EditText
    lateinit var urlInput: EditText

    fun setup() {
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        val form = LinearLayout(activity)
        form.orientation = LinearLayout.VERTICAL
        form.setPadding(padding, padding, padding, padding)
        nameInput = EditText(activity)
        nameInput.setHint(R.string.iptv_add_name)
        nameInput.setSingleLine()
        nameInput.setText(record?.title)
        form.addView(nameInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        urlInput = EditText(activity)
        urlInput.setHint(R.string.iptv_add_url)
        urlInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        urlInput.setText(record?.url)
        form.addView(urlInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val buttons = LinearLayout(activity)
        buttons.orientation = LinearLayout.HORIZONTAL
        val cancel = Button(activity)
        cancel.setText(R.string.cancel)
        cancel.setOnClickListener { dismiss() }
        buttons.addView(cancel, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val ok = Button(activity)
        ok.setText(R.string.ok)
        ok.setOnClickListener { save() }
        buttons.addView(ok, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        form.addView(buttons, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(form)
    }

    /** Saves the entry off the main thread; an empty address is not saved. */
    fun save() {
        val url = urlInput.text.toString().trim()
        if (url.isEmpty()) {
            urlInput.requestFocus()
            return
        }
        val name = nameInput.text.toString().trim().ifEmpty { url }
        val entry = VisitRecord(name, url, System.currentTimeMillis())
        val old = record
        CoroutineScope(Dispatchers.IO).launch {
            val store = HistoryStore()
            if (old == null) store.saveEntry(entry) else store.updateEntry(old, entry)
            withContext(Dispatchers.Main) {
                dismissListener?.onDismiss()
                if (!activity.isFinishing && !activity.isDestroyed) dismiss()
            }
        }
    }
}
