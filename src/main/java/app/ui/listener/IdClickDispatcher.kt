/*
 * Routes a click to one of twelve actions chosen by actionId, casting the target to the type that
 * action needs. Ids 0 to 4 and 6 to 12 each have their own branch, and id 5 or any id above 12
 * falls through to the final RemoteControlFragment2 branch. Most branches change some UI state or
 * close a dialog. The id 11 branch stops casting and then compares the app's fingerprint, calling
 * IntegrityCheck.fail on a mismatch or on any exception.
 */
package app.ui.listener

import app.logging.Logger2
import android.view.View
import android.widget.EditText
import app.strings.AppConstants
import app.coroutines.ActivityCoroutine
import app.binding.ConstraintGridBinding
import app.binding.PagerHeaderBinding
import app.dialog.ConfirmDialog
import app.dialog.InfoDialog
import app.dialog.PinDialog
import app.ui.CastFragment
import app.ui.PlayerFragment
import app.ui.RemoteControlFragment2
import app.ui.SearchDeviceFragment
import app.ui.ServiceResponseLogger
import app.ui2.MainActivityContinuation
import app.integrity.IntegrityCheck as ActivityHooks
import app.integrity.IntegrityCheck
import java.util.Arrays
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.ActivityLanguage
import smart.tv.remote.control.roku.activity.EditRemoteActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.SearchNoticeActivity
import smart.tv.remote.control.roku.activity.SubscribeActivity
import smart.tv.remote.control.roku.cast.CastManager
import app.dispatch4.TaskRunnable
import text.Strings
import app.media3.TutorialDialog
import app.util2.CoroutineExtensions
import app.util2.ViewUtils

class IdClickDispatcher(val target: View.OnCreateContextMenuListener, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = actionId

        // Unlike the id 0 action in ActionClickListener, this one dismisses without calling any of
        // the dialog's callbacks.
        if (id == 0) {
            (target as BottomDialog).dismiss()
            return
        }


        if (id == 1) {
            val inst = target as ActivityLanguage
            Strings.decode("","")
            inst.handleBackPress()
            return
        }


        if (id == 2) {
            val inst = target as EditRemoteActivity
            Strings.decode("","")
            // The flag is flipped first, so applyModeUi always gets the new mode.
            inst.listMode = !inst.listMode
            inst.applyModeUi(inst.listMode)
            return
        }


if (id == 3){
        val inst = target as MainActivity
            Strings.decode("","")

            (inst).selectTab(4)
            ViewUtils.makeInvisible(((inst).binding as ConstraintGridBinding).imageFive)

        CoroutineExtensions.launchOnIo(ActivityCoroutine.scopeOf(inst), MainActivityContinuation(null))

        return
}



        if (id == 4) {

            val it = target as SearchNoticeActivity
            Strings.decode("","")

            it.goToWelcome()

            return
        }

        if (id == 6) {
            val inst = target as TutorialDialog
            Strings.decode("","")


            // onComplete fires only when the pager is on item 2, but the dialog is dismissed from
            // every page.
            if (((inst).binding as PagerHeaderBinding).pager.currentItem == 2) {
                inst.listener.onComplete()
            }
            inst.dismiss()
            return
        }

        if (id == 7) {
            val inst = target as InfoDialog
            Strings.decode("","")
            (inst).dismiss()
            inst.listener?.onAction()
            return
        }

        if (id == 8) {
            val inst = target as PinDialog
            Strings.decode("","")


            val v1 = inst.findViewById<EditText>(R.id.inputCode)
            val delayInt = 300
            // The runnable is posted on the input view's queue and runs 300 ms later. The non-null
            // assertion throws if the dialog's layout has no inputCode view.
            v1!!.postDelayed(TaskRunnable(17, v1, inst), delayInt.toLong())


            return

        }

        if (id == 9) {
            (target as ConfirmDialog).dismissWithConfirm()
            return
        }

        if (id == 10) {

            val it = target as CastFragment
            Strings.decode("","")

            // The subscribe screen opens only while the fragment is attached, and otherwise the
            // click does nothing.
            it.activity?.let { activity ->
                SubscribeActivity.launch(
                    activity,
                    AppConstants.subscriptionPlan.id
                )
            }

            return

        }

        if (id == 11) {

            val it = target as PlayerFragment
            Strings.decode("","")

            val castManager = CastManager
            val flags = castManager.playbackState
            // The shared playbackState is marked enabled and active before stop is called. The
            // session is closed only outside preview, while the volume is refreshed in both cases.
            flags.enabled = true
            flags.active = true
            val s = Strings.decode("","")
            Logger2.logEvent(s)
            castManager.stop(ServiceResponseLogger())

            if (!it.isPreview) {
                castManager.closeSession()
            }

            it.refreshVolume()

            val activity = it.activity
            if (activity != null) {
                ActivityHooks.attach(activity)
                // Compares a slice of the app fingerprint with the expected bytes; a mismatch triggers the failure handler.
                try {
                    // The slice covers characters 2708 up to 2739, which is 31 characters, so a
                    // shorter fingerprint makes substring throw, and the catch below routes that
                    // to fail.
                    val fingerprint = IntegrityCheck.fingerprint(activity).substring(2708, 2739)
                    val charset = Charsets.UTF_8
                    val bytes = fingerprint.toByteArray(charset)
                    val expected = "".toByteArray(charset)
                    // On even clock values only a random prefix is checked. last is drawn from 0
                    // until size/2, for example 0 to 14 for 31 bytes. A full prefix match leaves
                    // 134217728, which equals 0x8000000, so the xor is zero and fail is skipped.
                    // The first mismatch leaves 16, so the xor is non-zero and fail runs.
                    if (System.currentTimeMillis() % 2 == 0L) {
                        val last = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                        var i = 0
                        var result: Int
                        while (true) {
                            if (i > last) {
                                result = 134217728
                                break
                            }
                            if (bytes[i] != expected[i]) {
                                result = 16
                                break
                            }
                            i++
                        }
                        if ((result xor 0x8000000) != 0) {
                            IntegrityCheck.fail()
                        }
                        // This early return means the whole-array comparison below runs only on
                        // odd clock values.
                        return
                    }
                    if (!Arrays.equals(expected, bytes)) {
                        IntegrityCheck.fail()
                    }
                } catch (e: Exception) {
                    // Any exception in the slice or the comparison is printed and then treated as
                    // a failed check.
                    e.printStackTrace()
                    IntegrityCheck.fail()
                }
            }

            return



        }

        if (id == 12) {
            val it = target as SearchDeviceFragment
            Strings.decode("","")

            it.restartSearch()

            return
        }

        // This default branch handles id 5 and every id above 12.
        val inst = target as RemoteControlFragment2
        Strings.decode("","")

        val key = Strings.decode("","")
        // The text submitted is a decoded constant and does not come from any input field.
        inst.submitText(key)




    }
}
