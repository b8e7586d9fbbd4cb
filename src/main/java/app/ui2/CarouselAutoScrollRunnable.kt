/*
 * Auto-advances the carousel pager every 3000 ms while the activity's sessionFlag is false. Once
 * the flag is set, it removes itself from callbackHandler instead of reposting.
 */
package app.ui2

import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class CarouselAutoScrollRunnable(private val activity: SubscribeNewUserTestBPage2Activity) :
    Runnable {

    override fun run() {
        val act = activity
        if (!act.sessionFlag) {
            val adapter = act.pageIconIds
            // This wraps to the first page: at item 2 of 3 pages, (2 + 1) % 3 = 0. pageIconIds
            // must not be empty.
            val nextIndex = ((act.binding as app.binding.MainScreenBinding2).pager.getCurrentItem() + 1) % adapter.size
            (act.binding as app.binding.MainScreenBinding2).pager.setCurrentItem(nextIndex)

            val handler = act.autoHandler

            handler.postDelayed(this, 3000L)
        } else {
            val callbackHandler = act.callbackHandler
            callbackHandler.removeCallbacks(this)
        }
    }
}
