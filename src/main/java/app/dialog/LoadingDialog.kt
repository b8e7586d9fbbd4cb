/*
 * Non-cancelable overlay that loops a Lottie animation over a heavily dimmed, full-width window.
 * LoadingDialogFactory.create is the way to build it, because it fills the lateinit binding, sets
 * the content view and starts playback before the dialog is shown. onStart applies the window
 * styling on each show.
 */
package app.dialog

import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.AnimationBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import smart.tv.remote.control.roku.R

/**
 * Non-cancelable dialog playing a looping Lottie animation
 */
class LoadingDialog(context: FragmentActivity) : Dialog(context) {
    
    lateinit var binding: AnimationBinding
    
    object LoadingDialogFactory {
        fun create(context: FragmentActivity): LoadingDialog {
            val dialog = LoadingDialog(context)
            val binding_ = AnimationBinding.inflate(LayoutInflater.from(dialog.context))
            dialog.binding = binding_
            dialog.setCancelable(false)
            dialog.setContentView(dialog.binding.root)

            // Found by id on the dialog and used only for the render mode; the other animation
            // calls go through the binding.
            val animationView = dialog.findViewById<LottieAnimationView>(R.id.animationView)
            try {
                // Software rendering is forced only on API 23. Any exception during animation
                // setup is printed, and the dialog is still returned, possibly without animation.
                if (Build.VERSION.SDK_INT == 23) {
                    animationView?.setRenderMode(RenderMode.SOFTWARE)
                }
                dialog.binding.animationView.enableMergePathsForKitKatAndAbove(true)
                // A repeat count of -1 makes Lottie loop without end.
                dialog.binding.animationView.setRepeatCount(-1)
                dialog.binding.animationView.setAnimation(DT.Ui_2.t6g("", ""))
                dialog.binding.animationView.playAnimation()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return dialog
        }
    }

    override fun onStart() {
        super.onStart()

        val window = this.window
        if (window != null) {
            window.setBackgroundDrawableResource(2131100469)
            window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // dimAmount runs from 0 to 1, so 0.89 darkens the content behind the dialog almost
                // completely.
                dimAmount = 0.89f
                window.attributes = this
            }
        }
    }
    
    override fun dismiss() {
        super.dismiss()
    }
}
