package textsize

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextAutoSize {
    /** Turns on uniform auto-sizing of [textView] between [minSize] and [maxSize] in [unit] steps. */
    @JvmStatic
    fun setUniformConfiguration(textView: TextView, minSize: Int, maxSize: Int, stepSize: Int, unit: Int) {
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView, minSize, maxSize, stepSize, unit)
    }
}
