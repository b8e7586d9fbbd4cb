package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import java.util.Date

/** The two-second notice shown when a match reminder is set: the match's start time and [message]. */
class DateLabelDialog(
    context: Context,
    private val dateMillis: Long,
    private val message: String
) : Dialog(context) {

    var gravity: Int = Gravity.BOTTOM
    var windowAnimation: Int = 0
    var dimBehindAmount: Float = 0.69f

    val label: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(0xCC000000.toInt())
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER
    }

    fun bindViews() {
        val date = Date(dateMillis)
        val time = DateFormat.getMediumDateFormat(context).format(date) + " " +
            DateFormat.getTimeFormat(context).format(date)
        label.text = if (message.isEmpty()) time else "$time $message"
    }

    fun initView() {
        setContentView(label)
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = gravity
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.dimAmount = dimBehindAmount
        window.attributes = params
        if (windowAnimation != 0) window.setWindowAnimations(windowAnimation)
    }
}
