package app.ui2

import smart.tv.remote.control.roku.activity.MainActivity

class CheckMatchesTabRedPointContinuation(
    val activity: MainActivity,
    completion: ZW.Ui_2<Any?>?
) : ON.iE__2(completion) {
    var mainActivity: MainActivity? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        label = label or Int.MIN_VALUE
        return MainActivity.checkShowMatchesTabRedPoint(activity, this)
    }
}
