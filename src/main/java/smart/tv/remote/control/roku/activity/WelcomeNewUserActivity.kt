/*
 * Shows a welcome screen from aty_welcome_usa. createBinding requires six child views and builds
 * the binding from five of them. setupViews attaches a click handler to labelText and sizes the
 * image, the divider and labelText differently for large and small screens. A fresh launch logs an
 * analytics event, and Back is passed to handleBackPress.
 */
package smart.tv.remote.control.roku.activity

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.binding.UrlListener as StatusRowBinding
import app.billing.listener.AppUtils
import app.feedback.ClickRouter
import app.remote.base.BaseRemoteActivity
import app.util2.ViewUtils
import androidx.viewbinding.ViewBinding as Binding
import smart.tv.remote.control.roku.R
import androidx.viewbinding.ViewBindings as ViewFinder

class WelcomeNewUserActivity : BaseRemoteActivity<Binding>() {

    override fun createBinding(): Binding {
        val view = layoutInflater.inflate(R.layout.aty_welcome_usa, null, false)
        // Id of the first missing view, reported in the exception
        var id = 2131363019
        // Each lookup is nested, so id always names the last view tried. For example, if the first
        // two are found but the third is missing, id is 2131363177 and its resource name ends the
        // exception message.
        val firstView = ViewFinder.findChildViewById<View>(view, 2131363019)
        if (firstView != null) {
            id = 2131363023
            val secondView = ViewFinder.findChildViewById<View>(view, 2131363023)
            if (secondView != null) {
                id = 2131363177
                val firstText = ViewFinder.findChildViewById<AppCompatTextView>(view, 2131363177)
                if (firstText != null) {
                    id = 2131363535
                    val image = ViewFinder.findChildViewById<AppCompatImageView>(view, 2131363535)
                    if (image != null) {
                        id = 2131363536
                        val secondText = ViewFinder.findChildViewById<AppCompatTextView>(view, 2131363536)
                        if (secondText != null) {
                            id = 2131363537
                            // The sixth view must exist, but it is not passed to the binding.
                            if (ViewFinder.findChildViewById<AppCompatTextView>(view, 2131363537) != null) {
                                // The root must be a ConstraintLayout or the cast throws.
                                return StatusRowBinding(view as ConstraintLayout, firstView, secondView, firstText, image, secondText)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(DT.Ui_2.t6g("", "") + resourceName)
    }


    override fun isLanguageActivity(): Boolean {
        return true
    }

    override fun setupViews() {
        super.setupViews()
        (binding as StatusRowBinding?)?.labelText?.setOnClickListener(ClickRouter(this, 8))

        // A smallest width of 600dp or more counts as a large screen, which picks the large
        // background and the non-zero widths below.
        val w = resources.configuration.smallestScreenWidthDp
        val isLargeScreen = w >= 600

        try {
            val tv = (binding as StatusRowBinding).iconView
            val imageId = if (isLargeScreen) R.drawable.bg_welcom_large else R.drawable.bg_welcome
            val bitmap = BitmapFactory.decodeResource(resources, imageId)
            val sw = AppUtils.getRealScreenWidth(this).toFloat()
            // The bitmap is scaled to the real screen width and the view height is set to match.
            // For example, a 1080px screen and a 720px-wide, 1200px-tall bitmap give scale 1.5 and
            // height 1800. Any failure here is printed, and the remaining sizing still runs.
            val scale = sw / bitmap.width
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            tv.imageMatrix = matrix
            tv.setImageBitmap(bitmap)
            ViewUtils.setHeight(tv, bitmap.height * scale)
            tv.invalidate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val sideRail = (binding as StatusRowBinding).divider
        // On small screens the divider and labelText get width 0; on large ones they take
        // dimension resources.
        ViewUtils.setWidth(sideRail, if (isLargeScreen) resources.getDimension(2131165851) else 0.0f)

        val labelText = (binding as StatusRowBinding).labelText
        ViewUtils.setWidth(labelText, if (isLargeScreen) resources.getDimension(2131165859) else 0.0f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is logged only on a fresh start, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            Analytics.logEvent(this, DT.Ui_2.t6g("", ""), DT.Ui_2.t6g("", ""))
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and only handed to handleBackPress, with no new screen
            // launched.
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



}
