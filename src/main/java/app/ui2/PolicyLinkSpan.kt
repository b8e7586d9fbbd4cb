/*
 * Clickable text span on the first new-user subscribe page. A click replaces any progress dialog
 * with a new one that cannot be cancelled, launches a restore-purchase coroutine on IO in the
 * activity's lifecycle scope, and schedules message 10 on the activity's callback handler one
 * second later. When drawn, the link is underlined in the accent color.
 */
package app.ui2

import android.app.ProgressDialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import lifecycle.LifecycleScopes
import app.logging.Logger2
import app.util2.ColorResolver
import text.Strings
import app.util2.CoroutineExtensions
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class PolicyLinkSpan(private val activity: SubscribeNewUserTestBPage1Activity) : ClickableSpan() {

        // 当用户点击这个链接的时候，会调用这个函数
        override fun onClick(widget: View) {
            val f = activity
            try {
                // The inner try stops a failure while dismissing the old dialog from blocking
                // creation of the new one.
                try {
                    // 如果已经有一个进度条（ProgressDialog），就先关掉它
                    f.progressDialog?.dismiss()
                    // Clearing the field means that if the constructor below throws, no stale
                    // dialog reference is left behind.
                    f.progressDialog = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // 重新创建一个新的进度条
                f.progressDialog = ProgressDialog(f)
        f.progressDialog?.setMessage(f.getString(R.string.cl_restore_progress))
                f.progressDialog?.isIndeterminate = true
                // Back press and outside touches cannot dismiss the dialog, so only code can close
                // it.
                f.progressDialog?.setCancelable(false)

                // 如果页面还活着，就显示进度条
                if (!f.isDestroyed && !f.isFinishing) f.progressDialog?.show()
            } catch (e: Exception) {
                // Any dialog failure is only printed, and the log, the restore task and the
                // delayed message below still run.
                e.printStackTrace()
            }

            // 打日志：点击了链接
            Logger2.log(Strings.decode("",""))

            // 启动协程执行异步任务
            CoroutineExtensions.launchOnIo(
                LifecycleScopes.of(f),
                RestorePurchasePage1Coroutine(f)
            )

            // 先移除旧的消息 10，再延迟 1 秒重新发送
            f.callbackHandler.removeMessages(10)
            // Removing first keeps only one pending message. For example, two clicks half a second
            // apart deliver message 10 once, at 1.5 seconds after the first click.
            f.callbackHandler.sendEmptyMessageDelayed(10, 1000L)
        }

            // 这个函数用来设置链接的样式，比如字体颜色、下划线等
            override fun updateDrawState(ds: TextPaint) {
                // 给这段文字加下划线
                ds.isUnderlineText = true
                // The color is resolved from R.color.colorAccent against the activity each time
                // the span is drawn.
                ds.linkColor = ColorResolver.getColor(activity, R.color.colorAccent)
            }
        }
