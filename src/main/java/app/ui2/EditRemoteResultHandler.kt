/*
 * On true, tells the EditRemoteActivity's attachHelper, if one is set, that loading finished;
 * false does nothing and null throws.
 */
package app.ui2

import smart.tv.remote.control.roku.activity.EditRemoteActivity

class EditRemoteResultHandler(val activity: EditRemoteActivity) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        if (it!!) {
            activity.attachHelper?.onLoadFinished(activity)
        }
    }
}
