/*
 * Shows a swipeable photo pager with a horizontal thumbnail strip, and casts each photo the user
 * selects to the TV through the shared CastManager singleton. SelectionModel.instance holds the
 * photo list and the current selection, and onViewReady seeds both the thumbnail adapter and the
 * pager from it. Page changes go through PageChangeCallback into onPageChosen and then castPhoto.
 * A slideshow timer owned by CastManager drives SlideshowListener, and dragging the pager or
 * losing the connection stops that timer. When no flag argument is set, a loading dialog with a
 * 10-second timeout is shown while a fallback ad loads.
 */
package app.ui

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.ImagePagerAdapter
import app.adapter.ThumbnailAdapter
import ads2.AdsBootstrap as ConsentHelper
import ads2.FallbackAdSource
import app.analytics.Analytics
import app.remote.base.BaseFragment
import app.binding.ProgressPagerBinding
import app.ui.handlers.ClickDispatcher
import com.bumptech.glide.Glide
import com.connectsdk.service.command.ServiceCommandError
import com.cytevex.widget.RoundProgressBar
import common.Utils
import app.dialog.LoadingDialog
import app.async.CallbackDispatcher
import app.util2.TimeoutHandler
import app.logging.Logger2
import app.media3.CommandCallback
import app.media3.MediaItem as PlayableMedia
import app.media3.PlaybackAction as PlaybackState
import app.media3.PlayerControls
import app.media3.SelectionModel
import app.device2.NetworkChangeReceiver
import report.ErrorReporter
import scroll.ListScrollRunnable
import app.integrity.IntegrityCheck as ActivitySetup
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.cast.AutoAdvanceTimer
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.MediaInfoProxy
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.widget.MyLinearLayoutManager
import text.Strings as StringCodec
import app.util2.DimensionUtils as ActivityTheme
import app.views.ViewFinder
import app.ui.PagerActionRunnable as UiUpdateRunnable
import app.ui.AdDismissListener as PhotoAdCallback

class PhotoFragment : BaseFragment<ProgressPagerBinding>(), PlayerControls, TimeoutHandler.HandlerCallback, NetworkChangeReceiver.ConnectionListener {

    /**
     * Null until onViewReady creates it; SlideshowListener returns early while it is null.
     */
    var adapter: ThumbnailAdapter? = null
    /**
     * Assigned from a boolean argument in onViewReady; it chooses between two analytics event
     * variants in castPhoto's callbacks.
     */
    var showErrors = false
    /**
     * Created once and then reused. It is dismissed either by next() when the network is connected
     * or by handleMessage when the timeout fires.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * Posts message 111 back to handleMessage; created lazily in onViewReady.
     */
    var dismissHandler: TimeoutHandler<PhotoFragment>? = null
    /**
     * Time of the last page change that onPageSelected accepted; used to debounce selections that
     * arrive within 100 ms.
     */
    var lastPageChangeTime: Long = 0
    /**
     * Set only when onCreateView receives a saved bundle; together with a non-zero savedPosition
     * it makes onViewReady post a restore runnable.
     */
    var hasSavedState = false
    var savedPosition = 0
    /**
     * Read by updatePlayIcon to pick the icon and the progress bar's visibility.
     */
    var isSlideshowPlaying = false
    /**
     * The pager view most recently turned by rotatePhoto; its rotation is written out in
     * onSaveInstanceState.
     */
    var rotatedImage: ImageView? = null

    /**
     * A single instance kept in a field, so onViewReady can attach the same listener to a timer
     * that is already running.
     */
    val slideshowListener = SlideshowListener(this)
    /**
     * Posted on the thumbnail list with a 100 ms delay when page changes come too fast, and
     * removed again in onDestroyView.
     */
    val delayedLoadTask = androidx.activity.q_2(this, 26)
    val pageChangeCallback = PageChangeCallback()
    fun selectionModel() = app.media3.PlaylistManager.instance

    override fun release() {}

    /**
     * Clears the playing flag and zeroes and hides the bar but leaves the icon as it is, so
     * callers follow it with updatePlayIcon.
     */
    fun resetProgress() {
        isSlideshowPlaying = false
        binding!!.progressBar.progress = 0
        binding!!.progressBar.visibility = View.INVISIBLE
    }

    /**
     * The progress bar is visible only while the slideshow plays; each state has its own icon
     * resource.
     */
    fun updatePlayIcon() {
        if (isSlideshowPlaying) {
            binding!!.iconImage.setImageResource(2131231565)
            binding!!.progressBar.visibility = View.VISIBLE
        } else {
            binding!!.iconImage.setImageResource(2131231561)
            binding!!.progressBar.visibility = View.INVISIBLE
        }
    }

    // Moves the pager to the item after the current selection when the slideshow timer fires.
    class SlideshowListener(val owner: PhotoFragment) : AutoAdvanceTimer.TimerListener {

        /**
         * Scans the adapter's items for the selected item, then moves the pager one step forward
         * and wraps after the last item. With 3 items and the selection at index 2, the pager goes
         * to 0. If the selection is not found, index resets to 0 and the pager goes to 1. A
         * one-item or empty list stays at 0. Setting currentItem fires onPageSelected, and that
         * casts the new photo.
         */
        override fun onItemChanged() {
            if (!owner.isAdded) return

            // Setting the flag before the pager moves makes updatePlayIcon in onPageSelected show
            // the playing state.
            owner.isSlideshowPlaying = true
            val items = owner.adapter?.items ?: return
            val itemCount = items.size
            var index = START_INDEX
            while (true) {
                if (index >= itemCount) {
                    index = START_INDEX
                    break
                }
                if (SelectionModel.instance.selectedItem == owner.adapter!!.items[index]) {
                    break
                }
                index++
            }

            if (index < owner.adapter!!.items.size - 1) {
                owner.binding!!.pager.currentItem = index + 1
            } else {
                owner.binding!!.pager.currentItem = START_INDEX
            }
        }

        /**
         * Ignores ticks that arrive after the view's binding is gone.
         */
        override fun onProgress(progress: Int) {
            val bar = owner.binding?.progressBar ?: return
            bar.progress = progress
        }
    }

    override fun pause() {}

    /**
     * Turns the photo at position 90 degrees further on each call, creating RotationInfo on the
     * first turn. Degrees go 0→90→180→270, and 270+90=360 wraps to 0 through the modulo. The item
     * is cast again so the receiver gets the new angle, and then the pager's current view is
     * rotated about its own centre.
     */
    fun rotatePhoto(position: Int) {
        val item = SelectionModel.instance.getItem(position) ?: return

        if (item.rotationInfo == null) {
            item.rotationInfo = MediaItem.RotationInfo()
        }

        val rotation = item.rotationInfo!!
        rotation.degrees = if (rotation.degrees == 0) 90 else rotation.degrees + 90
        rotation.degrees %= 360
        castPhoto(item)

        val adapter = binding!!.pager.adapter as ImagePagerAdapter
        val image = adapter.currentView
        rotatedImage = image
        image.pivotX = image.width / 2f
        image.pivotY = image.height / 2f
        image.rotation = item.rotationInfo!!.degrees.toFloat()
    }

    inner class PageChangeCallback : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(i: Int, v: Float, i2: Int) {}

        /**
         * A selection within 100 ms of the last accepted one is not cast. Instead delayedLoadTask
         * is rescheduled 100 ms later. The timestamp is not updated on that path, so the window is
         * measured from the last accepted change. For example, with an accept at t=0, a selection
         * at t=50 is deferred and one at t=150 is accepted.
         */
        override fun onPageSelected(i: Int) {
            updatePlayIcon()
            if (System.currentTimeMillis() - lastPageChangeTime <= 100) {
                val listView: View? = binding!!.listView
                if (listView != null) {
                    listView.removeCallbacks(delayedLoadTask)
                    binding!!.listView.postDelayed(delayedLoadTask, 100)
                }
                return
            }

            lastPageChangeTime = System.currentTimeMillis()
            onPageChosen(i)
        }

        /**
         * A user drag takes over from the slideshow, so a running timer is stopped and the
         * progress UI is reset.
         */
        override fun onPageScrollStateChanged(i: Int) {
            if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                val mCast = CastManager.instance
                if (mCast.timer != null && mCast.timer!!.isRunning) {
                    Logger2.log("", "", "", "", "", "", "", "")
                    mCast.stopPolling()
                    resetProgress()
                    updatePlayIcon()
                }
            }
        }
    }

    override fun stop() {}

    /**
     * Dismisses the loading dialog only while the network is connected.
     */
    override fun next() {
        if (activity == null) return

        if (loadingDialog != null && Utils.isNetworkConnected()) loadingDialog?.dismiss()
    }

    /**
     * Undoes what onViewReady registered (the cast listener, the pending delayed task and the page
     * listener), then clears Glide's memory cache when an activity is still attached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        CastManager.instance.listeners.items.remove(this)
        binding!!.listView?.removeCallbacks(delayedLoadTask)

        binding!!.pager?.removeOnPageChangeListener(pageChangeCallback)
        val activity = activity ?: return

        val mGlide = Glide.get(activity)
        mGlide.clearMemory()
    }

    /**
     * Order matters here. The selection is re-set from selectedIndex, the adapter gets a copy of
     * the items, and the pager's currentItem is set before pageChangeCallback is added. Because of
     * that order, the initial positioning does not go through onPageSelected and cast.
     */
    override fun onViewReady() {
        val context = activity

        if (context != null) {
            ActivitySetup.prepare(context)
            ActivityTheme.apply(context)
        }

        val mCastManager = CastManager.instance
        mCastManager.addListener(this)
        binding!!.listView.layoutManager = MyLinearLayoutManager(LinearLayoutManager.HORIZONTAL)
        val mSelectionModel = SelectionModel.instance
        // Makes the selected item agree with selectedIndex before the adapter and pager read them.
        mSelectionModel.setSelectedItem(mSelectionModel.getItem(mSelectionModel.selectedIndex))
        adapter = ThumbnailAdapter()
        // The adapter receives its own ArrayList copy, not SelectionModel's list itself.
        adapter!!.submitList(ArrayList(mSelectionModel.items))
        adapter?.itemListener = CallbackDispatcher(this, 9)
        binding!!.listView.adapter = adapter
        binding!!.listView.post(UiUpdateRunnable(1, this))
        binding!!.pager.adapter = ImagePagerAdapter()
        binding!!.pager.currentItem = mSelectionModel.selectedIndex
        binding!!.pager.addOnPageChangeListener(pageChangeCallback)
        binding!!.iconImage.setOnClickListener(ConnectClickListener(this))
        binding!!.overlayView.setOnClickListener(ClickDispatcher(this, 10))
        binding!!.footerView.setOnClickListener(PreviousPageClickListener(this))
        binding!!.shadowView.setOnClickListener(NextClickListener(this))
        binding!!.logoImage.setOnClickListener(ClickNavigationListener(this))

        // If a slideshow is already running, it reattaches the listener so advancing and progress
        // continue in this view.
        if (mCastManager.timer != null && mCastManager.timer!!.isRunning) {
            isSlideshowPlaying = true
            mCastManager.timer!!.listener = slideshowListener
        }

        // With fewer than two photos, the cover and thumbnail views get different image resources.
        if (ArrayList(mSelectionModel.items).size < 2) {
            binding!!.coverImage.setImageResource(2131231489)
            binding!!.thumbnail.setImageResource(2131231487)
        }

        val args = arguments
        // On the flag path no ad is shown. The pager is repositioned with its listener removed
        // around setCurrentItem, so this jump does not recast the photo.
        if (args != null && args.getBoolean(StringCodec.decode("", ""))) {
            binding!!.listView?.post(androidx.activity.OJ_2(this, 25))
            binding!!.pager?.removeOnPageChangeListener(pageChangeCallback)
            binding!!.pager?.setCurrentItem(mSelectionModel.selectedIndex)
            binding!!.pager?.addOnPageChangeListener(pageChangeCallback)
            mCastManager.timer?.isRunning
            updatePlayIcon()
        } else {
            // Casts the media passed in the arguments; castPhoto returns at once if it is null.
            // When ads are allowed, it shows the loading dialog, arms a 10000 ms timeout, sets the
            // ad callback and loads an ad only if canShow passes.
            castPhoto(args?.getSerializable(StringCodec.decode("", "")) as PlayableMedia?)
            val context1 = activity
            if (context1 != null && ConsentHelper.isAdsAllowed()) {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.LoadingDialogFactory.create(context1)
                }

                loadingDialog?.show()
                if (dismissHandler == null) {
                    dismissHandler = TimeoutHandler(this)
                }

                // Clearing earlier messages first keeps a single timeout pending when the view is
                // recreated.
                dismissHandler?.removeMessages(111)
                dismissHandler?.sendEmptyMessageDelayed(111, 10000)

                if (FallbackAdSource.instance == null) FallbackAdSource.instance = FallbackAdSource()

                FallbackAdSource.instance!!.callback = PhotoAdCallback(this, context1)

                if (FallbackAdSource.instance == null) FallbackAdSource.instance = FallbackAdSource()

                val adSource = FallbackAdSource.instance!!
                StringCodec.decode("", "")
                if (adSource.canShow(context1)) {
                    adSource.loadAd(context1)
                }
            }
        }

        // A restore runnable is posted so that it runs after the pager has been laid out.
        if (hasSavedState && savedPosition != 0) {
            binding!!.pager.post(UiUpdateRunnable(0, this))
        }

        if (activity is ControlActivity) {
            (activity as ControlActivity).setTitle((activity as ControlActivity).getString(R.string.photos))
        }

        val args2 = arguments
        // This is assigned after castPhoto was called above. The cast callbacks read the field
        // when they run, not when the cast starts.
        showErrors = args2 != null && args2.getBoolean(StringCodec.decode("", ""))

        if (showErrors) {
            ViewFinder.trackEvent(activity, StringCodec.decode("", ""))
        } else {
            ViewFinder.trackEvent(activity, StringCodec.decode("", ""))
        }

        binding!!.logoImage.visibility = View.GONE
    }

    /**
     * When the connection drops, it stops the slideshow timer and resets the progress bar and play
     * icon.
     */
    override fun onConnectionChanged(procedureName: String, isConnected: Boolean) {
        if (!isConnected) {
            CastManager.instance.stopPolling()
            resetProgress()
            updatePlayIcon()
        }
    }

    /**
     * Marks playback active, sets the state to IDLE, wraps the media in MediaInfoProxy as the
     * current media, then asks the cast manager to play it. The state becomes PLAYING only in
     * onSuccess. Both callbacks check isAdded, because they can arrive after the fragment is
     * detached.
     */
    fun castPhoto(media: PlayableMedia?) {
        Logger2.log("", "", "", "", "", "", "", "")
        if (media == null) {
            return
        }

        val castManager = CastManager.instance
        val playerState = castManager.playerState
        castManager.playbackState.active = true
        castManager.setPlayerState(PlaybackState.IDLE)
        castManager.setCurrentMedia(MediaInfoProxy(media))
        castManager.playMedia(object : CommandCallback {
            // On failure it sends a report with the error appended and logs an analytics event,
            // choosing the event variant by showErrors.
            override fun onError(error: ServiceCommandError) {
                if (isAdded) {
                    StringCodec.decode("", "")
                    val message = StringCodec.decode("", "") + error
                    StringCodec.decode("", "")
                    ErrorReporter.report(StringCodec.decode("", "") + error)
                    StringCodec.decode("", "")
                    if (showErrors) {
                        Analytics.logEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", "") + error)
                    } else {
                        Analytics.logEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", "") + error)
                    }
                }
            }

            override fun onSuccess() {
                if (isAdded) {
                    Logger2.log("", "", "", "", "", "", "", "")
                    CastManager.instance.setPlayerState(PlaybackState.PLAYING)
                    if (showErrors) {
                        Analytics.logEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", ""))
                    } else {
                        Analytics.logEvent(activity, StringCodec.decode("", ""), StringCodec.decode("", ""))
                    }
                }
            }
        })
    }

    override fun prepare() {}

    /**
     * Looks up every required view in a fixed order. id always holds the lookup in progress, so
     * the first missing view stops the chain. The two LinearLayouts and the RelativeLayout are
     * only checked for presence and are not passed to ProgressPagerBinding. The arguments must
     * stay in the constructor's order, and the root must be a ConstraintLayout for the cast to
     * succeed.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressPagerBinding {
        val view = inflater.inflate(R.layout.progress_pager, container, false)
        var id = 2131362081
        if ((ViewFinder.findById(view, 2131362081) as LinearLayout?) != null) {
            id = 2131362085
            if ((ViewFinder.findById(view, 2131362085) as LinearLayout?) != null) {
                id = 2131362724
                val firstImage = ViewFinder.findById(view, 2131362724) as ImageView?
                if (firstImage != null) {
                    id = 2131362727
                    val firstView = ViewFinder.findById<View>(view, 2131362727)
                    if (firstView != null) {
                        id = 2131362800
                        val recyclerView = ViewFinder.findById(view, 2131362800) as RecyclerView?
                        if (recyclerView != null) {
                            id = 2131362804
                            val progressBar = ViewFinder.findById(view, 2131362804) as RoundProgressBar?
                            if (progressBar != null) {
                                id = 2131362817
                                val secondImage = ViewFinder.findById(view, 2131362817) as ImageView?
                                if (secondImage != null) {
                                    id = 2131362819
                                    val secondView = ViewFinder.findById<View>(view, 2131362819)
                                    if (secondView != null) {
                                        id = 2131362820
                                        if ((ViewFinder.findById(view, 2131362820) as RelativeLayout?) != null) {
                                            id = 2131362839
                                            val thirdImage = ViewFinder.findById(view, 2131362839) as ImageView?
                                            if (thirdImage != null) {
                                                id = 2131362840
                                                val thirdView = ViewFinder.findById<View>(view, 2131362840)
                                                if (thirdView != null) {
                                                    id = 2131362931
                                                    val fourthImage = ViewFinder.findById(view, 2131362931) as ImageView?
                                                    if (fourthImage != null) {
                                                        id = 2131363184
                                                        val frameLayout = ViewFinder.findById(view, 2131363184) as FrameLayout?
                                                        if (frameLayout != null) {
                                                            id = 2131363504
                                                            val pager = ViewFinder.findById(view, 2131363504) as ViewPager?
                                                            if (pager != null) {
                                                                val viewBinding = ProgressPagerBinding(view as ConstraintLayout,
                                                                        firstImage, firstView, recyclerView, progressBar, secondImage,
                                                                        secondView, thirdImage, thirdView, fourthImage, frameLayout, pager)
                                                                StringCodec.decode("", "")
                                                                return viewBinding
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so the exception message carries that view's
        // resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringCodec.decode("", "") + resourceName)
    }

    /**
     * Saves the rotated view's angle as an int, and only after rotatePhoto has run at least once.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        StringCodec.decode("", "")
        if (rotatedImage != null) {
            val key = StringCodec.decode("", "")
            outState.putInt(key, rotatedImage!!.rotation.toInt())
        }
    }

    /**
     * Any message from dismissHandler closes the loading dialog, unless the activity is already
     * finishing.
     */
    override fun handleMessage(msg: Message) {
        val activity = activity ?: return
        if (!activity.isFinishing) loadingDialog?.dismiss()
    }

    override fun seekForward() {
        finishActivitySafely()
    }

    override fun previous() {}

    /**
     * Updates the shared selection, redraws the thumbnails so the highlight moves, and posts a
     * scroll of the strip to position. The new item's rotation is cleared before casting, so a
     * photo is always sent unrotated when the user pages to it.
     */
    fun onPageChosen(position: Int) {
        val mSelectionModel = SelectionModel.instance
        mSelectionModel.setSelectedItem(mSelectionModel.getItem(position))
        binding!!.listView.adapter?.notifyDataSetChanged()
        binding!!.listView.post(ListScrollRunnable(position, this))
        val mediaItem = mSelectionModel.getItem(position)
        mediaItem?.rotationInfo = null
        castPhoto(mediaItem)
    }

    /**
     * Stores the saved int, 0 if it is absent, and sets hasSavedState before the base class
     * creates the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt(StringCodec.decode("", ""), 0)
            hasSavedState = true
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * First index used by the slideshow scan and by its wrap-around.
         */
        private const val START_INDEX = 0

        @JvmStatic
        fun maybeShowAd(fragment: PhotoFragment) {
            val activity = fragment.activity ?: return

            if (FallbackAdSource.instance == null) FallbackAdSource.instance = FallbackAdSource()

            if (!FallbackAdSource.instance!!.isAdLoaded()) return

            if (FallbackAdSource.instance == null) FallbackAdSource.instance = FallbackAdSource()

            val adSource = FallbackAdSource.instance!!
            adSource.showAd(activity)
            StringCodec.decode("", "")
            StringCodec.decode("", "")
            StringCodec.decode("", "")
            StringCodec.decode("", "")
            StringCodec.decode("", "")
        }
    }
}
