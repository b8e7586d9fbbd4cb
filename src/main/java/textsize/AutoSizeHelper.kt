package textsize

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Lets a text view shrink or grow its text between two sizes to fit its bounds. */
object AutoSizeHelper {
    @JvmStatic
    fun setAutoSizeUniform(textView: TextView?, minSize: Int, maxSize: Int, step: Int, unit: Int) {
        if (textView == null) {
            return
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, step, unit)
    }
}
