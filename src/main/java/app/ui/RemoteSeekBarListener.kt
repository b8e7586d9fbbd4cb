/*
 * Hides the anchor view once seek progress gets far enough past the resume position, and on
 * release resumes playback and seeks the cast device to that progress.
 */
package app.ui

import android.widget.SeekBar
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

class RemoteSeekBarListener(val /* synthetic */ `this$0`: TimedFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(_seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val _resumePosition = `this$0`.resumePosition
        // Below 3000 the bar must pass the resume position by at least 3000, so resume 1000 hides
        // at 4000; from 3000 up, any progress at or beyond it hides.
        if (_resumePosition < 3000) {
            if (progress - _resumePosition >= 3000)
                `this$0`.animateHide(`this$0`.anchorView)
        } else if (progress - _resumePosition >= 0) {
            `this$0`.animateHide(`this$0`.anchorView)
        }
    }

    override fun onStartTrackingTouch(_seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(_seekBar: SeekBar?) {
        TimedFragment.playMedia()
        CastManager.seek(_seekBar!!.progress.toLong(), object : ResponseListener<Any> {
            override fun onSuccess(p0: Any?) {}
            override fun onError(p0: ServiceCommandError?) {}
        })
    }
}
