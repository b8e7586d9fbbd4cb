/*
 * Routes a click to one of eleven actions chosen by the actionId fixed at construction, each
 * acting on the target cast to the type that action needs. Ids 0 through 9 each have a branch, and
 * any other id falls through to the NewUserSearchResultFragment branch at the end. The listener
 * keeps no state of its own, and each branch returns right after its work.
 */
package app.ui.listener

import android.content.Intent
import android.os.Bundle
import android.view.View
import callbacks.DefaultEndListener
import app.strings.AppConstants
import app.binding.PagerHeaderBinding
import app.dialog.ConfirmDialog
import app.dialog.RatingDialog
import R.FeedbackSender
import app.ui.ChannelFavoriteDialogAction
import app.ui.NewUserSearchResultFragment
import app.ui.PlayerFragment
import app.ui.RemoteFragment
import java.util.ArrayList
import model.Coordinates
import app.ui.handlers.PrivacyDialog
import smart.tv.remote.control.roku.activity.DebugActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity
import smart.tv.remote.control.roku.activity.SearchNoticeActivity
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import text.Strings
import app.media3.TutorialDialog
import app.util2.NotificationHelper
import app.util2.SubscriptionGate

/**
 * The id and the target type must be paired correctly by whoever builds the listener, because each
 * branch casts target unchecked and a mismatch throws ClassCastException only when the click
 * happens.
 */
class ActionClickListener(val target: View.OnCreateContextMenuListener, val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = actionId

        if (id == 0) {
            // The callbacks' onNegative runs before dismiss, so the handler sees the dialog while
            // it is still showing.
            val it = target as BottomDialog
            (it).callbacks.onNegative()
            (it).dismiss()

            return
        }

        if (id == 1) {
            val it = target as PrivacyDialog
            (it).dismiss()
            return
        }

        if (id == 2) {

            val src = target as DebugActivity
            Strings.decode("","")

            val subject = Strings.decode("","")
            val text = DebugActivity.ShareAppAction()
            val atts = ArrayList<android.net.Uri>()
            // The sender gets the activity, the ShareAppAction, the decoded subject, an empty
            // string, an empty attachment list and the shared DefaultEndListener, and the same
            // ShareAppAction is then given that sender through onFeedback.
            val feedbackSender = FeedbackSender(src, text, subject, "", atts, DefaultEndListener.instance)
            text.onFeedback(src, feedbackSender)

            return
        }

        if (id == 3) {

            val inst = target as MainActivity
            Strings.decode("","")
            val n = MainActivity.Tab.DEFAULT.index
            (inst).selectTab(n)
            return
        }

        if (id == 4) {

            val inst = target as SearchNoticeActivity
            Strings.decode("","")




            val it = inst


                // The Coordinates extra is read as nullable and passed on unchanged, so a missing
                // extra reaches WifiSearchActivity as a null parcelable next to the boolean true
                // flag.
                val extras = it.intent.getParcelableExtra<Coordinates?>(SearchNoticeActivity.EXTRA_FLAG)
                val s = Strings.decode("","")


                val intent = Intent(it, WifiSearchActivity::class.java)
                val bundle = Bundle()
                val s2 = Strings.decode("","")
                bundle.putBoolean(s2, true)
                val s3 = Strings.decode("","")
                bundle.putParcelable(s3, extras)
                intent.putExtras(bundle)
                it.startActivity(intent)
                // The notice activity finishes only when NotificationHelper reports it valid, and
                // otherwise it stays on the back stack below the search screen.
                if (NotificationHelper.isActivityValid(it)) {
                    it.finish()
                }



            return
        }

        if (id == 5) {
            val it = target as WifiRemoteActivity
            Strings.decode("","")
            val f = it.currentFragment
            // The interactive flag is flipped and pushed to the fragment only when the current
            // fragment is a RemoteFragment, and otherwise the click changes nothing.
            if (f is RemoteFragment) {
                val nextState = !it.interactive
                it.interactive = nextState
                val nodeId = Strings.decode("","")
                f.setControlsVisible(nextState)
            }
            return
        }

        if (id == 6) {
            val it = target as TutorialDialog
            Strings.decode("","")



           val pager = ((it).binding as PagerHeaderBinding).pager
           // The pager moves back one page, for example from item 2 to item 1, and on item 0 the
           // value -1 is passed to the pager as it is.
           val pos = pager.currentItem - 1
           pager.currentItem = pos

            return
        }

        if (id == 7) {
            val it = target as RatingDialog
            Strings.decode("","")

            val s = Strings.decode("","")
            val context = it.activity
            val intent = Intent()
            val key = Strings.decode("","")
            intent.action = key
            val s2 = Strings.decode("","")

            // The intent carries the app's own package name and uid under decoded extra keys, and
            // after it starts, the dialog's callback runs before the dialog is dismissed.
            val pkg = context.packageName
            intent.putExtra(s2, pkg)
            val s3 = Strings.decode("","")
            var uid = context.applicationInfo.uid
            intent.putExtra(s3, uid)
            val ctx = it.activity
            ctx.startActivity(intent)
            it.callback.invoke()
            it.dismiss()
            return
        }

        if (id == 8) {
            (target as ConfirmDialog).dismissWithCancel()
            return
        }

        if (id == 9) {
            val inst = target as PlayerFragment
            Strings.decode("","")


            val chan = inst.activity
            // This local id shadows the click id and holds the default plan's id for the subscribe
            // flow.
            val id = AppConstants.defaultPlan.id
            val cb = ChannelFavoriteDialogAction(inst)
            // The non-null assertion throws if the fragment is no longer attached to an activity
            // when the click arrives.
            SubscriptionGate.launchSubscribe(chan!!, id, cb)


            return
        }

        // resultsLoaded works as a one-shot guard: the first click sets it and may call
        // handleBack, and every later click returns at once. The flag is set even when the host is
        // not a NewUserSearchDeviceActivity, so in that case handleBack never runs for this
        // fragment.
        val it = target as NewUserSearchResultFragment
        Strings.decode("","")
        if (it.resultsLoaded) {
            return
        } else {
            it.resultsLoaded = true
            val a = it.activity
            if (a is NewUserSearchDeviceActivity) {
                a.handleBack()

            }
            return
        }


    }
}
