package dialog

import android.content.Context
import android.view.View
import text.Strings

/** Starts a rating dialog's [config]: stars reversed in right-to-left layouts, the store page as the five-star target. */
class DialogBuilder(context: Context) {
    @JvmField
    val config = DialogConfig()

    init {
        config.reversed = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        config.targetUri = Strings.text("", "") + context.packageName
        config.targetPackage = "com.android.vending"
    }

    companion object {
        const val TAG = "RateDialog"
    }
}
