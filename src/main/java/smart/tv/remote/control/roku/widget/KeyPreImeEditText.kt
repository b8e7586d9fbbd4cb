package smart.tv.remote.control.roku.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** An edit field that gives up its focus when the back key closes the soft keyboard. */
open class KeyPreImeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnKeyPreImeListener {
        fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean
    }

    private var keyPreImeListener: OnKeyPreImeListener? = null

    fun setOnKeyPreImeListener(listener: OnKeyPreImeListener?) {
        keyPreImeListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyPreImeListener?.onKeyPreIme(keyCode, event) == true) return true
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
