package app.browser

import android.content.Context

/** Base of the popup widgets: the download list dialog plus the callback told of the user's answer. */
abstract class BaseWidget(context: Context) : BaseListDialog(context) {
    @JvmField
    var listener: DialogState.ResultCallback? = null
}
