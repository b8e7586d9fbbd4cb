/*
 * Runs the screen where a remote is named and given one of three icons, either editing an existing
 * record (int extra 1) or adding a new one. onCreate restores saved fields before super.onCreate,
 * then setupViews wires the name field, the icon carousel and a horizontal list of preset labels.
 * It takes the record from ViewFinder.currentRemote, or loads it on a background thread, before
 * populateForm fills the form. The name text, matchIndex and the label adapter's selection are
 * kept in step by the text watcher, the clear button and populateForm. Ads load only when allowed
 * and are released in onDestroy.
 */
package smart.tv.remote.control.roku.activity

import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import app.adapter.IconSelectAdapter
import app.adapter.SingleChoiceAdapter
import adbase.BaseAdHelper
import ads2.AdsBootstrap
import ads2.PlainNetworkAdapter
import app.analytics.Analytics
import app.remote.base.BaseRemoteActivity
import app.billing.ConnectionChecker
import app.core.DeviceManager as ViewFinder
import app.binding.ProfileScreenBinding
import app.dispatch.ListenerAdapter
import ui.shadow.ShadowDrawable.ShadowDrawables as ShadowDrawable
import app.ui2.EditRemoteResultHandler
import app.ui2.EditRemoteRunnable
import app.ui2.EditRemoteRunnable2
import app.ui2.EditRemoteTask
import app.ui2.EditRemoteTask2
import app.integrity.IntegrityCheck as IntegrityGuard
import app.ui.listener.IdClickDispatcher
import app.dispatch2.DispatchTask
import model.Record
import prefs.SharedPrefsHelper
import progress.ProgressHelper
import app.integrity.IntegrityCheck as SignatureGuard
import tasks.ExitTask
import app.util2.ClickListener
import util.RemoteLoader
import app.util2.TimeoutHandler
import app.util2.ViewUtils
import app.integrity.IntegrityCheck as LaunchGuard
import app.remote.worker.RemoteActivityTask

import kotlin.jvm.internal.FunctionAdapter

import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.widget.SafeFlexboxLayoutManager


class EditRemoteActivity : BaseRemoteActivity<ViewBinding>(), TimeoutHandler.HandlerCallback {

    companion object {
        /**
         * Intent extra key; an int value of 1 under it puts the screen in edit mode.
         */
        @JvmField
        val EXTRA_KEY: String = DT.Ui_2.t6g("", "")
    }

    /**
     * Record being named; null until taken from ViewFinder.currentRemote or delivered by the
     * background loader.
     */
    var remote: Record? = null

    var iconAdapter: IconSelectAdapter? = null
    /**
     * Drawable ids for the three icons; the item decoration also reads its size to find the last
     * icon, and a saved array can replace it on restore.
     */
    var iconResIds: IntArray = IntArray(3)
    /**
     * Icon index the user picked; saved and restored across recreation.
     */
    var selectedPosition: Int = 0
    var labelAdapter: SingleChoiceAdapter? = null
    /**
     * Index into labels of the preset equal to the current name, ignoring case; 0 is the reset
     * value, which is also the R.string.clear entry.
     */
    var matchIndex: Int = 0
    val labels: ArrayList<String?> = ArrayList()
    /**
     * Saved flag passed to applyModeUi on restore, where true means the flexbox grid.
     */
    var listMode: Boolean = false
    var isEditing: Boolean = false

    var remoteName: String? = null
    /**
     * Boolean read from the intent, saved with the state and passed on to MainActivity.start.
     */
    var startedFromList: Boolean = false

    var handler: TimeoutHandler<EditRemoteActivity>? = null
    /**
     * Set when onCreate receives saved state; populateForm then uses the saved icon and layout
     * instead of the record's range.
     */
    var restored: Boolean = false

    var attachHelper: PlainNetworkAdapter? = null
    /**
     * Only saved and restored on this screen.
     */
    var savedMode: Int = 0

    override fun createBinding(): ViewBinding =
        ProfileScreenBinding.inflate(layoutInflater)

    override fun setupViews() {
        super.setupViews()
        (binding as ProfileScreenBinding).bottomDivider.layoutParams.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        // The handler calls back into handleMessage, which is empty, so only runnables posted to
        // it take effect.
        handler = TimeoutHandler(this)
        (binding as ProfileScreenBinding).footerLayout.background = ShadowDrawable.createDefault(this)
        (binding as ProfileScreenBinding).bodyLayout.background = ShadowDrawable.createDefault(this)
        (binding as ProfileScreenBinding).headerLayout.background = ShadowDrawable.createDefault(this)

        // A missing extra gives null, which is not 1, so the screen defaults to add mode.
        isEditing = intent.extras?.getInt(EXTRA_KEY) == 1
        startedFromList = intent.extras?.getBoolean(DT.Ui_2.t6g("", "")) == true
        remote = ViewFinder.currentRemote
        if (isEditing) {
            (binding as ProfileScreenBinding).countText.text = getString(R.string.edit_remote)
            (binding as ProfileScreenBinding).phoneText.visibility = View.GONE
            (binding as ProfileScreenBinding).emailText.visibility = View.GONE
        } else {
            (binding as ProfileScreenBinding).phoneText.visibility = View.VISIBLE
            (binding as ProfileScreenBinding).emailText.visibility = View.VISIBLE
        }
        // Hides the keyboard if it is open, otherwise leaves the screen
        (binding as ProfileScreenBinding).avatar.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View?) {
                val imm =
                    view?.context?.getSystemService(DT.Ui_2.t6g("", "")) as InputMethodManager
                // With the keyboard up, the first tap only hides it and runs EditRemoteTask2 with
                // code 1 after 50 ms; a later tap, with the keyboard inactive, leaves the screen.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(view!!.applicationWindowToken, 0)
                    handler?.postDelayed(EditRemoteTask2(this@EditRemoteActivity, 1), 50L)
                } else {
                    // MainActivity is reopened with code 4 only when the extra equals 2; leaving
                    // happens in every case.
                    val flag = intent.extras?.getInt(DT.Ui_2.t6g("", "")) == 2
                    if (flag) MainActivity.start(this@EditRemoteActivity, 4, startedFromList)
                    clearAndExit()
                }
            }
        })
        (binding as ProfileScreenBinding).nameText.text = getString(R.string.word_remote)
        (binding as ProfileScreenBinding).nameText.setOnClickListener(object : ClickListener() {
            override fun onClicked(view: View?) {
                // Integrity check; fails hard on mismatch
                try {
                    // Takes a fixed slice of the fingerprint; a fingerprint too short for it makes
                    // substring throw, which the catch below treats as a failure.
                    val check = SignatureGuard.readFingerprint(this@EditRemoteActivity).substring(2173, 2204)
                    val bytes = check.toByteArray(Charsets.UTF_8)
                    val expected = "".toByteArray(Charsets.UTF_8)
                    // Clock parity picks the comparison: on even milliseconds only bytes 0 to a
                    // random end are checked, otherwise the whole arrays. In the loop, result
                    // stays 0x8000000 only if every byte up to end matches, so the xor is zero;
                    // for example, with end 3 and bytes 0 to 3 equal, index reaches 4 and the
                    // check passes, while any mismatch sets 16 and calls fail.
                    if (System.currentTimeMillis() % 2 == 0L) {
                        val end = SignatureGuard.random.nextInt(0, bytes.size / 2)
                        var index = 0
                        var result = 0
                        while (true) {
                            if (index > end) {
                                result = 0x8000000
                                break
                            }
                            if (bytes[index] != expected[index]) {
                                result = 16
                                break
                            }
                            index++
                        }
                        if ((result xor 0x8000000) != 0) {
                            SignatureGuard.fail()
                        }
                    } else if (!expected.contentEquals(bytes)) {
                        SignatureGuard.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SignatureGuard.fail()
                }

                // Shows progress, then runs EditRemoteTask2 with code 0 on a new thread so that
                // work stays off the UI thread.
                ProgressHelper.show(this@EditRemoteActivity)
                Thread(EditRemoteTask2(this@EditRemoteActivity, 0)).start()
            }
        })
        (binding as ProfileScreenBinding).historyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding as ProfileScreenBinding).historyList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Spacing for three icons: position 0 gets dp_25 on its outer left, position 2
                // (size minus 1) gets dp_25 on its outer right, and every inner edge gets dp_36.
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) {
                    rect.left = resources.getDimensionPixelOffset(R.dimen.dp_25)
                    rect.right = resources.getDimensionPixelOffset(R.dimen.dp_36)
                } else if (pos == iconResIds.size - 1) {
                    rect.left = resources.getDimensionPixelOffset(R.dimen.dp_36)
                    rect.right = resources.getDimensionPixelOffset(R.dimen.dp_25)
                } else {
                    rect.left = resources.getDimensionPixelOffset(R.dimen.dp_36)
                    rect.right = resources.getDimensionPixelOffset(R.dimen.dp_36)
                }
            }
        })
        (binding as ProfileScreenBinding).searchField.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty name hides the cover image and the clear overlay; any text shows both.
                if (TextUtils.isEmpty(s?.toString())) {
                    (binding as ProfileScreenBinding).coverImage.visibility = View.INVISIBLE
                    (binding as ProfileScreenBinding).overlayView.visibility = View.INVISIBLE
                } else {
                    (binding as ProfileScreenBinding).coverImage.visibility = View.VISIBLE
                    (binding as ProfileScreenBinding).overlayView.visibility = View.VISIBLE
                    // Drops a preset match once the text stops equalling that label; for example,
                    // with matchIndex 3, typing one extra letter resets the adapter to 0, scrolls
                    // the list to the start and clears matchIndex.
                    if (matchIndex != 0) {
                        if (s != null && !s.toString().equals(labels[matchIndex], ignoreCase = true)) {
                            labelAdapter?.let {
                                if (it.selectedIndex != 0) {
                                    it.selectedIndex = 0
                                    it.notifyDataSetChanged()
                                }
                            }
                            scrollToIndex(0, false)
                            matchIndex = 0
                        }
                    }
                }
            }

        })
        (binding as ProfileScreenBinding).searchField.setOnEditorActionListener(KeyboardDismissListener())
        (binding as ProfileScreenBinding).overlayView.setOnClickListener(object : ClickListener() {
            // The clear overlay empties the field, resets the match and the selection to 0,
            // scrolls back to the first label and puts the cursor at the start with focus.
            override fun onClicked(view: View?) {
                (binding as ProfileScreenBinding).searchField.setText("")
                matchIndex = 0
                labelAdapter?.let {
                    if (it.selectedIndex != 0) {
                        it.selectedIndex = 0
                        it.notifyDataSetChanged()
                    }
                }
                scrollToIndex(matchIndex, false)
                (binding as ProfileScreenBinding).searchField.setSelection(0)
                (binding as ProfileScreenBinding).searchField.requestFocus()
            }

        })

        // The adapter holds the same labels list, so the adds below reach it before setItems and
        // the refresh.
        labelAdapter = SingleChoiceAdapter(this, labels)
        labelAdapter!!.itemListener = ListenerAdapter(this, 8)
        (binding as ProfileScreenBinding).itemsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (binding as ProfileScreenBinding).itemsList.adapter = labelAdapter

        // Order matters: the R.string.clear label sits at index 0, which the selection and
        // matchIndex use as their reset value.
        labels.add(getString(R.string.clear))
        labels.add(getString(R.string.g_power))
        labels.add(getString(R.string.g_settings))
        labels.add(getString(R.string.tv_output))
        labels.add(getString(R.string.utilities))
        labels.add(getString(R.string.others))
        labelAdapter!!.setItems(labels)
        labelAdapter!!.notifyDataSetChanged()

        (binding as ProfileScreenBinding).separator.setOnClickListener(IdClickDispatcher(this, 2))

        if (remote == null) {
            // Loads the remote in the background, then fills the form on the UI thread
            val callback = object : RemoteLoader.Callback {
                // The loaded record may be null; it is stored both here and in
                // ViewFinder.currentRemote before EditRemoteRunnable2 with code 1 runs on the UI
                // thread.
                override fun onLoaded(loaded: Record?) {
                    this@EditRemoteActivity.remote = loaded
                    ViewFinder.currentRemote = loaded
                    runOnUiThread(EditRemoteRunnable2(this@EditRemoteActivity, 1))
                }
            }
            // DispatchTask with code 19 runs on a new thread and reports through the callback
            // above.
            Thread(DispatchTask(19, this, callback)).start()
        } else {
            populateForm()
        }

        // The ad helper reports to progressListener and loads into the container; the support
        // state is observed for this activity's lifecycle through CallbackObserver and
        // EditRemoteResultHandler.
        if (AdsBootstrap.isAdsAllowed()) {
            attachHelper = PlainNetworkAdapter().also { helper ->
                helper.listener = BaseAdHelper.Relay(progressListener)
                helper.load(this, (binding as ProfileScreenBinding).container)
            }
            ConnectionChecker.supportState.observe(
                this,
                CallbackObserver(EditRemoteResultHandler(this))
            )
        }
        /**
         * 统计页面显示
         */
        if (SharedPrefsHelper.getBoolean(this, DT.Ui_2.t6g("", ""), true)) {
            // Logged only while the stored preference is true; it defaults to true when unset.
            Analytics.logEvent(
                this,
                DT.Ui_2.t6g("", ""),
                DT.Ui_2.t6g("", "")
            )
        }

    }

    /**
     * On load it shows the container and posts EditRemoteRunnable with code 1; on failure it hides
     * the container.
     */
    val progressListener: BaseAdHelper.Listener = object : BaseAdHelper.Listener {
        override fun onClicked() {}

        override fun onLoaded() {
            (binding as ProfileScreenBinding).container.visibility = View.VISIBLE
            (binding as ProfileScreenBinding).container.post(EditRemoteRunnable(this@EditRemoteActivity, 1))
        }

        override fun onFailed() {
            (binding as ProfileScreenBinding).container.visibility = View.GONE
        }
    }

    override fun handleMessage(msg: Message) {}

    /**
     * Saved values are read before super.onCreate, so any view setup that super.onCreate triggers
     * already sees them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            try {
                restored = true
                startedFromList = savedInstanceState.getBoolean(DT.Ui_2.t6g("", ""))
                remoteName = savedInstanceState.getString(DT.Ui_2.t6g("", ""))
                savedMode = savedInstanceState.getInt(DT.Ui_2.t6g("", ""))
                isEditing = savedInstanceState.getBoolean(DT.Ui_2.t6g("", ""))
                selectedPosition = savedInstanceState.getInt(DT.Ui_2.t6g("", ""))
                val array = savedInstanceState.getIntArray(DT.Ui_2.t6g("", ""))
                // Keeps the default three-slot array when no array was saved.
                if (array != null) iconResIds = array
                listMode = savedInstanceState.getBoolean(DT.Ui_2.t6g("", ""), false)
            } catch (e: Exception) {
                // If reading fails, fields not yet read keep their defaults, while restored stays
                // true.
                e.printStackTrace()
            }

        }
        super.onCreate(savedInstanceState)

        // Integrity checks; each fails hard on mismatch
        try {
            // Same check as the name button, using a different slice; LaunchGuard, IntegrityGuard
            // and SignatureGuard are all the imported IntegrityCheck under different aliases.
            val check = LaunchGuard.readFingerprint(this).substring(630, 661)
            val bytes = check.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = LaunchGuard.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    LaunchGuard.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                LaunchGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LaunchGuard.fail()
        }

        try {
            // Second check, same scheme as above with another slice; both run after every
            // super.onCreate call.
            val check = IntegrityGuard.readFingerprint(this).substring(977, 1008)
            val bytes = check.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityGuard.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 0x8000000
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!expected.contentEquals(bytes)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }
    }

    /**
     * Writes the same fields onCreate reads; the name is written only when non-empty, so a restore
     * then reads null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(DT.Ui_2.t6g("", ""), startedFromList)
        if (!TextUtils.isEmpty(remoteName)) outState.putString(DT.Ui_2.t6g("", ""), remoteName)
        outState.putInt(DT.Ui_2.t6g("", ""), savedMode)
        outState.putBoolean(DT.Ui_2.t6g("", ""), isEditing)
        outState.putInt(DT.Ui_2.t6g("", ""), selectedPosition)
        outState.putIntArray(DT.Ui_2.t6g("", ""), iconResIds)
        outState.putBoolean(DT.Ui_2.t6g("", ""), listMode)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        app.views.ViewFinder.trackScreen(this, DT.Ui_2.t6g("", ""))
    }

    /**
     * The ad helper is destroyed before the container's children are removed; the nullable cast
     * allows a binding that is not set.
     */
    override fun onDestroy() {
        attachHelper?.destroy(this)
        ViewUtils.removeAllChildren((binding as ProfileScreenBinding?)?.container)
        super.onDestroy()
    }

    override fun getPlacement(): String = DT.Ui_2.t6g("", "")

    /**
     * True installs SafeFlexboxLayoutManager with the grid label and icon; false restores the
     * horizontal list and posts EditRemoteTask with code 0, which runs after the next layout pass.
     */
    fun applyModeUi(gridMode: Boolean) {
        val binding = this.binding as ProfileScreenBinding
        if (gridMode) {
            binding.actionText.text = getString(R.string.grid_view)
            binding.menuIcon.setImageResource(R.drawable.icon_grid_view)
            binding.itemsList.layoutManager = SafeFlexboxLayoutManager(this)
        } else {
            binding.actionText.text = getString(R.string.list_view)
            binding.menuIcon.setImageResource(R.drawable.icon_list_view)
            binding.itemsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.itemsList.post(
                EditRemoteTask(
                    this,
                    0
                )
            )
        }
    }

    /**
     * Fills the form once a record is known, from setupViews directly or after the background
     * load.
     */
    fun populateForm() {
        // These fixed ids overwrite the slots every time, including a restored array.
        iconResIds[0] = R.drawable.icon_custom_remote_1
        iconResIds[1] = R.drawable.icon_custom_remote_2
        iconResIds[2] = R.drawable.icon_custom_remote_3
        if (remote != null) {
            val coordinates = remote!!.coordinates
        }
        if (remote != null) {
            val coordinates = remote!!.coordinates
        }
        // On selection it records the index, refreshes the carousel, scrolls it to the icon and
        // scrolls the page to the bottom.
        val listener = object : IconSelectAdapter.PositionListener {
            override fun onSelected(position: Int) {
                selectedPosition = position
                (binding as ProfileScreenBinding).historyList.adapter?.notifyDataSetChanged()
                (binding as ProfileScreenBinding).historyList.smoothScrollToPosition(position)
                (binding as ProfileScreenBinding).scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
        iconAdapter = IconSelectAdapter(this, iconResIds, listener)
        (binding as ProfileScreenBinding).historyList.adapter = iconAdapter
        // In edit mode a non-empty record name fills the field with the cursor at its end. In add
        // mode the field and phoneText instead get the formatted name and detail, with every
        // occurrence of the first replace argument removed, and the cursor goes to the end of the
        // text.
        if (isEditing) {
            remoteName = remote?.name
            if (!TextUtils.isEmpty(remoteName)) {
                (binding as ProfileScreenBinding).searchField.setText(remoteName)
                (binding as ProfileScreenBinding).searchField.setSelection(remoteName?.length!!)
                (binding as ProfileScreenBinding).searchField.requestFocus()
                (binding as ProfileScreenBinding).coverImage.visibility = View.VISIBLE
                (binding as ProfileScreenBinding).overlayView.visibility = View.VISIBLE
                // First case-insensitive match wins; for example, a name equal to the label at
                // index 4 selects it, posts RemoteActivityTask with code 2 and sets matchIndex to
                // 4.
                for (i in labels.indices) {
                    if (remoteName?.equals(labels[i], ignoreCase = true) == true) {
                        labelAdapter?.let {
                            if (it.selectedIndex != i) {
                                it.selectedIndex = i
                                it.notifyDataSetChanged()
                            }
                        }
                        (binding as ProfileScreenBinding).itemsList.post(RemoteActivityTask(this, i, 2))
                        matchIndex = i
                        break
                    }
                }
            }
        } else {
            (binding as ProfileScreenBinding).searchField.setText(String.format(getString(R.string.word_name), remote?.name?.replace(DT.Ui_2.t6g("", ""), "")))
            (binding as ProfileScreenBinding).phoneText.text = String.format(getString(R.string.word_ip_address), remote?.detail?.replace(DT.Ui_2.t6g("", ""), ""))
            (binding as ProfileScreenBinding).searchField.requestFocus()
            (binding as ProfileScreenBinding).searchField.setSelection((binding as ProfileScreenBinding).searchField.text?.length ?: 0)
        }
        // Saved state takes priority; otherwise the record's range index picks the starting icon,
        // so an index of 2 selects the third icon.
        if (restored) {
            iconAdapter?.position = selectedPosition
            (binding as ProfileScreenBinding).historyList.scrollToPosition(selectedPosition)
            iconAdapter?.notifyDataSetChanged()
            applyModeUi(listMode)
        } else if (remote?.range != null) {
            iconAdapter?.position = remote?.range!!.index
            (binding as ProfileScreenBinding).historyList.scrollToPosition(remote?.range!!.index)
            iconAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Brings a label into view only for a LinearLayoutManager; it returns at once otherwise.
     */
    fun scrollToIndex(index: Int, setTop: Boolean) {
        val binding = this.binding as ProfileScreenBinding
        if (binding.itemsList.layoutManager !is LinearLayoutManager) return
        // The first and last labels, or a setTop request, scroll straight to the index.
        if (setTop || index == 0 || index == labels.size - 1) {
            binding.itemsList.smoothScrollToPosition(index)
        } else {
            val manager = binding.itemsList.layoutManager as? LinearLayoutManager ?: return
            val firstVisible = manager.findFirstVisibleItemPosition()
            val lastVisible = manager.findLastVisibleItemPosition()
            // Other indexes scroll only when they sit on a visible edge, reaching one past it:
            // with 2 to 4 visible, index 4 scrolls to 5, index 2 scrolls to 1, and index 3 does
            // nothing.
            when (index) {
                firstVisible -> binding.itemsList.smoothScrollToPosition(index - 1)
                lastVisible -> binding.itemsList.smoothScrollToPosition(index + 1)
            }
        }
    }

    /**
     * Treats Done, Next or an Enter key event as finished input and hides the keyboard if it is
     * active.
     */
    class KeyboardDismissListener : TextView.OnEditorActionListener {
        override fun onEditorAction(
            view: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {
            val handled = actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER)
            if (handled) {
                val imm =
                    view?.context?.getSystemService(DT.Ui_2.t6g("", "")) as InputMethodManager
                if (imm.isActive) imm.hideSoftInputFromWindow(view!!.applicationWindowToken, 0)
            }
            // Returning false for other actions leaves them to the default handling.
            return handled
        }
    }

    /**
     * Wraps a Kotlin function as a LiveData observer; equality and hashCode come from the wrapped
     * function, so two wrappers of the same function compare equal.
     */
    class CallbackObserver<T>(private val callback: (T) -> Unit) :
        Observer<T>, FunctionAdapter {

        override fun onChanged(value: T) {
            callback.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Equal only to another observer that also exposes a function delegate, and only when
            // that delegate equals this callback.
            if (other is Observer<*> && other is FunctionAdapter) {
                val function = other.getFunctionDelegate()
                return callback == function
            }
            return false
        }

        override fun hashCode(): Int = callback.hashCode()

        override fun getFunctionDelegate(): Function<*> = callback

    }

    /**
     * Clears the shared current record first, then runs ExitTask with code 2 on a new thread and
     * goes back.
     */
    fun clearAndExit() {
        ViewFinder.currentRemote = null
        Thread(ExitTask(this, 2)).start()
        this.handleBackPress()
    }
}
