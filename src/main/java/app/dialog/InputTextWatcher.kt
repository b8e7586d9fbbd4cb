/*
 * Turns edits in RenameDialog's text field into submit and cancel events by comparing the field's
 * length with retryCount, the count of characters already reported. Growth sends only the new tail
 * through onSubmit and moves retryCount forward. Shrinking sends onCancel once per removed
 * character. Some two-character endings are stripped first, and that setText calls this watcher
 * again.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import smart.tv.remote.control.roku.widget.KeyPreImeEditText

/**
 * Text watcher for input dialog
 */
class InputTextWatcher(val input: RenameDialog) : TextWatcher {

    override fun afterTextChanged(editable: Editable) {
        val editText = input.binding.view as KeyPreImeEditText
        
        if (editText.text == null) return
        
        val text = editText.text.toString()
        val length = text.length
        
        // Text grew by two characters: when it ends with a known suffix, drop those two characters
        if (length - input.retryCount == 2) {
            when {
                text.endsWith(DT.Ui_2.t6g("", "")) -> {
                    val newText = text.substring(0, text.length - 2) + ""
                    editText.setText(newText)
                    editText.setSelection(newText.length)
                    return
                }
                text.endsWith(DT.Ui_2.t6g("", "")) -> {
                    val newText = text.substring(0, text.length - 2) + ""
                    editText.setText(newText)
                    editText.setSelection(newText.length)
                    return
                }
                text.endsWith(DT.Ui_2.t6g("", "")) -> {
                    val newText = text.substring(0, text.length - 2) + ""
                    editText.setText(newText)
                    editText.setSelection(newText.length)
                    return
                }
                text.endsWith(DT.Ui_2.t6g("", "")) -> {
                    val newText = text.substring(0, text.length - 2) + ""
                    editText.setText(newText)
                    editText.setSelection(newText.length)
                    return
                }
                text.endsWith(DT.Ui_2.t6g("", "")) -> {
                    val newText = text.substring(0, text.length - 2) + ""
                    editText.setText(newText)
                    editText.setSelection(newText.length)
                    return
                }
            }
        }
        
        val retryCount = input.retryCount
        val listener = input.listener
        
        if (length > retryCount) {
            // Example: with retryCount 2 and text "abcd", onSubmit receives "cd" and retryCount
            // becomes 4.
            val addedText = text.substring(retryCount)
            listener.onSubmit(addedText)
            input.retryCount = length
        } else {
            // The do-while runs at least once, so an unchanged length still fires one onCancel.
            // With retryCount 5 and length 3, onCancel fires twice and retryCount ends at 3. With
            // retryCount 0 and length 0, it fires once and stays at 0.
            do {
                listener.onCancel()
                if (input.retryCount > 0) {
                    input.retryCount = input.retryCount - 1
                }
            } while (input.retryCount > length)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // No implementation needed
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // No implementation needed
    }
}
