/*
 * Runs a feedback form where the user types a message, picks reason tags and attaches photos from
 * the camera or gallery. It is themed and optionally mirrored from intent extras. onCreate wires
 * two RecyclerViews: reason tags in a flexbox and photos in a three-column grid. Picking a photo
 * runs showSelectDialog, then launchCamera or a picker, then onActivityResult, which checks the
 * image on a background AttachmentTask before adding it to or replacing it in photoUris.
 * selectPosition and takePhotoUri carry the pending edit across these steps and are saved with the
 * lists in the instance state. updateViewState reruns after each change to show or hide the hint
 * and requirement labels.
 */
package androidx.appcompat.widget.alpha.activity

import smart.tv.remote.control.roku.R
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.alpha.utils.FbFileProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.FeedbackController
import adapter.PhotoAdapter
import adapter.ReasonAdapter
import adapter.ReasonType
import app.ui.listener.BottomDialog
import app.feedback.AttachmentTask
import app.feedback.FeedbackTextWatcher
import app.feedback.GridSpacingDecoration
import app.feedback.PhotoPickerCallback
import app.feedback.TaskRunnable
import state.ViewState

import com.google.android.flexbox.FlexboxLayoutManager

import java.io.File
import java.util.ArrayList
import java.util.Locale

import kotlin.concurrent.thread

class FeedbackActivity : AppCompatActivity() {

	//region Lazy Properties
	private val feedbackController: FeedbackController by lazy {
		// The intent must carry a Class under "adapter" because this cast sits outside the try. If
		// that class has no public no-arg constructor or is not a FeedbackController, the base
		// FeedbackController is used instead.
		val adapterClass = intent.getSerializableExtra("adapter") as Class<*>
		val instance = try {
			adapterClass.getConstructor().newInstance() as? FeedbackController
		} catch (e: Exception) {
			e.printStackTrace()
			null
		}
		instance ?: FeedbackController()
	}
	private val isDarkTheme: Boolean by lazy { intent.getBooleanExtra("isDark", false) }
	private val inputEditText: EditText by lazy { findViewById<EditText>(R.id.et_input)!! }
	private val hintView: TextView by lazy { findViewById<TextView>(R.id.tv_hint)!! }
	private val requirementView: TextView by lazy { findViewById<TextView>(R.id.tv_requirement)!! }
	val reasonRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_reason)!! }
	@Suppress("UNCHECKED_CAST")
	private val reasonAdapter: ReasonAdapter by lazy {
		// The intent must carry this list. The adapter's callback reruns updateViewState whenever
		// the user changes a reason selection.
		val reasonList = intent.getSerializableExtra("reasonList") as ArrayList<ReasonType>
		ReasonAdapter(isReversedLayout, reasonList) { updateViewState() }
	}
	private val uriRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_uri)!! }
	/**
	 * The same list is handed to PhotoAdapter, so adding to or replacing items here changes what
	 * the grid shows after a notify call.
	 */
	val photoUris = ArrayList<Uri>()
	val photoAdapter: PhotoAdapter by lazy {
		PhotoAdapter(
			this,
			isDarkTheme,
			isReversedLayout,
			photoUris,
			feedbackController,
			ImageActionListener(this)
		)
	}
	private val isRtlLanguage: Boolean by lazy {
		try {
			val language = resources.configuration.locale.language.lowercase(Locale.getDefault())
			// Matches only the listed language codes. For example, a locale language of "ar" gives
			// true and "en" gives false.
			language in listOf("ar", "fa", "iw", "ur")
		} catch (e: Throwable) {
			e.printStackTrace()
			false
		}
	}
	private val isRtlSupported: Boolean by lazy { (applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) != 0 }
	/**
	 * True only for an RTL language when the manifest lacks FLAG_SUPPORTS_RTL. In that case the
	 * platform will not mirror the screen, so the activity picks the _rtl layout and flips
	 * alignment itself.
	 */
	val isReversedLayout: Boolean get() = isRtlLanguage && !isRtlSupported
	// endregion

	// region Companion Object (常量)
	companion object {
		const val NO_POSITION = -1
		/**
		 * The CAN_EDIT codes come from the camera and the others from a picker. The MY codes mark
		 * an edit that replaces the photo at selectPosition rather than adding one.
		 */
		private const val SELECT_SYSTEM_CAN_EDIT = 1001
		private const val SELECT_SYSTEM = 1002
		private const val SELECT_MY_CAN_EDIT = 1003
		private const val SELECT_MY = 1004
		private const val REQUEST_CAMERA_PERMISSION = 40
		/**
		 * Returned to the caller only by finishWithResult(true).
		 */
		private const val RESULT_FB_OK = 602
	}
	// endregion

	private var pendingFinish = false
	/**
	 * The file URI handed to the camera. The camera writes into it and sends no data back, so
	 * onActivityResult reads this field instead. It is saved in the instance state so that it
	 * survives recreation.
	 */
	private var takePhotoUri: Uri? = null
	/**
	 * Index of the photo being replaced, or NO_POSITION when a new photo is being added.
	 */
	private var selectPosition = NO_POSITION

	// region Lifecycle Methods
	override fun onCreate(savedInstanceState: Bundle?) {
		// The theme must be set before super.onCreate and setContentView so that inflated views
		// and the attributes read below use it.
		setTheme(if (isDarkTheme) R.style.NormalDark else R.style.NormalLight)
		super.onCreate(savedInstanceState)

		if (isReversedLayout) {
			setContentView(R.layout.activity_feedback_rtl)
		} else {
			setContentView(R.layout.activity_feedback)
		}

		try {
			// Indices 0, 1 and 2 in the reads below follow the order of this attribute array.
			val t2 = obtainStyledAttributes(if (isDarkTheme) R.style.NormalDark else R.style.NormalLight, intArrayOf(R.attr.fb_statusBarColor, R.attr.fb_darkStatus, R.attr.fb_navigationBarColor))
			val statusBarColor = t2.getColor(0, 0)
			val statusBarColorNeedDarkMode = t2.getBoolean(1, false)
			window.run {

				addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
				this.statusBarColor = statusBarColor

				// When fb_darkStatus is set, the light-status-bar flag draws dark icons on a light
				// bar.
				if (statusBarColorNeedDarkMode){
					window.decorView.systemUiVisibility =
						View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
				}else{
					window.decorView.systemUiVisibility =
						View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				}
				navigationBarColor = t2.getColor(2, 0)
			}
			t2.recycle()
		} catch (e: Exception) {
			e.printStackTrace()
		}

		pendingFinish = false

		// The "6" in the hint matches the six-character minimum that updateViewState checks.
		inputEditText.hint = String.format(getString(R.string.fb_please_tell_more), 6.toString() + "")
		inputEditText.addTextChangedListener(FeedbackTextWatcher(this))


		reasonRecyclerView.layoutManager = FlexboxLayoutManager(this).apply {
			// Row direction. Justify 1 (flex end) right-aligns the tags in a reversed layout, and
			// 0 (flex start) keeps them left-aligned.
			flexDirection = 0
			val justify = if (isReversedLayout) 1 else 0
			if (justifyContent != justify) {
				justifyContent = justify
				requestLayout()
			}
		}
		reasonRecyclerView.adapter = reasonAdapter
		// post queues the task to run later on the main thread, after the view has been attached.
		reasonRecyclerView.post(TaskRunnable(this, 0))

		uriRecyclerView.layoutManager = GridLayoutManager(this, 3)
		uriRecyclerView.addItemDecoration(GridSpacingDecoration(this))
		uriRecyclerView.adapter = photoAdapter
		updateViewState()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Back finishes without setting RESULT_FB_OK, so the caller sees the default result.
		return if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(false)
			false
		} else {
			super.onKeyDown(keyCode, event)
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			REQUEST_CAMERA_PERMISSION -> {
				if (grantResults.isNotEmpty()) {
					if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						// 用户同意权限申请
						launchCamera(NO_POSITION)
					} else {
						// After a denial, a false rationale means the system will not prompt
						// again, so the app details settings screen is opened instead.
						if (!ActivityCompat.shouldShowRequestPermissionRationale(
								this,
								permissions[0]
							)
						) {
							// 用户勾选了不再询问 提示用户手动打开权限
							val intent = Intent().apply {
								action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
								addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
								data = Uri.fromParts("package", packageName, null)
							}
							startActivity(intent)
						}
					}
				}
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		savedInstanceState.getSerializable("reasonStateList")?.let {
			try {
				// The restored reasons are copied into a new list rather than used directly.
				reasonAdapter.reasons = ArrayList(it as ArrayList<ReasonType>)
				reasonAdapter.notifyDataSetChanged()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		savedInstanceState.getSerializable("uriList")?.let {
			try {
				photoAdapter.photos.apply {
					clear()
					addAll(it as ArrayList<Uri>)
				}
				photoAdapter.notifyDataSetChanged()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		savedInstanceState.getParcelable<Uri>("takePhotoUri")?.let { takePhotoUri = it }
		updateViewState()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putSerializable("reasonStateList", reasonAdapter.reasons)
		outState.putSerializable("uriList", photoUris)
		takePhotoUri?.let { outState.putParcelable("takePhotoUri", it) }
	}

	override fun onStop() {
		super.onStop()
		// The flag is cleared first so that a later onStop cannot finish the activity a second
		// time.
		if (pendingFinish) {
			pendingFinish = false
			finishWithResult(true)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == RESULT_OK) {
			var uri: Uri? = null
			when (requestCode) {
				// The camera fills the pre-made takePhotoUri, while a picker returns its choice in
				// data.data.
				SELECT_SYSTEM_CAN_EDIT, SELECT_MY_CAN_EDIT -> {
					uri = takePhotoUri
				}

				SELECT_SYSTEM, SELECT_MY -> {
					uri = data?.data
				}
			}
			if (uri != null) {
				var addOrEdit = true
				var updateUriList = photoUris
				// Only MY codes with an in-range selectPosition replace a photo. For example, with
				// photos [a,b,c], selectPosition 1 and picked d, the task gets [a,c], and on
				// success photoUris becomes [a,d,c].
				if ((requestCode == SELECT_MY_CAN_EDIT || requestCode == SELECT_MY)
					&& selectPosition >= 0 && selectPosition < photoUris.size) {
					addOrEdit = false
					updateUriList = ArrayList(photoUris).apply { removeAt(selectPosition) }
				}
				val finalUri = uri
				val finalAddOrEdit = addOrEdit
				thread(block = AttachmentTask(this@FeedbackActivity, updateUriList, uri) { isSuccess ->
					if (isSuccess) {
						if (finalAddOrEdit) {
							photoUris.add(finalUri)
						} else if (selectPosition >= 0 && selectPosition < photoUris.size) {
							photoUris[selectPosition] = finalUri
						} else {
							photoUris.add(finalUri)
						}
						photoAdapter.notifyDataSetChanged()
						updateViewState()
					} else {
						Toast.makeText(this, getString(R.string.picture_size_exceed_limit, "20"), Toast.LENGTH_LONG).show()
					}
				})
			}
		} else {
			// A cancelled or failed pick clears the pending replace index.
			selectPosition(NO_POSITION)
		}
	}
	// endregion

	private fun finishWithResult(result: Boolean) {
		if (result) {
			setResult(RESULT_FB_OK)
		}
		finish()
	}

	fun showSelectDialog(isEdit: Boolean, position: Int) {
		val activity = this
		val inputEditText = inputEditText
		try {
			val imm: InputMethodManager =
				activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
			// Flag 2 is HIDE_NOT_ALWAYS. This hides the keyboard so that it does not cover the
			// bottom dialog.
			imm.hideSoftInputFromWindow(inputEditText.windowToken, 2)
		} catch (e: Exception) {
			e.printStackTrace()
		}
		val photoPickerCallback = PhotoPickerCallback(activity, position)
		val bottomDialog = BottomDialog(activity, photoPickerCallback)

		val layout = LayoutInflater.from(bottomDialog.context).inflate(R.layout.fb_dialog_select, null)

		val mTakePhoto = layout.findViewById<TextView>(R.id.btn_take_photo)?.apply {
			// Every action dismisses the dialog after calling PhotoPickerCallback, which received
			// the position when it was created.
			setOnClickListener { photoPickerCallback.onPositive(); bottomDialog.dismiss() }
		}
		val mGallery = layout.findViewById<TextView>(R.id.btn_gallery)?.apply {
			setOnClickListener { photoPickerCallback.onNeutral(); bottomDialog.dismiss() }
		}
		val mCancel = layout.findViewById<TextView>(R.id.btn_cancel)?.apply {
			setOnClickListener { bottomDialog.dismiss() }
		}
		val mDelete = layout.findViewById<TextView>(R.id.btn_delete)?.apply {
			// Delete is offered only when editing an existing photo. Without it, the gap next to
			// it is also hidden.
			visibility = if (isEdit) View.VISIBLE else View.GONE
			if (isEdit) {
				setOnClickListener { photoPickerCallback.onNegative(); bottomDialog.dismiss() }
			} else {
				layout.findViewById<View>(R.id.gap)?.visibility = View.GONE
			}
		}

		bottomDialog.setView(layout) // AlertDialog.setView also clears the layout id and view spacing
		bottomDialog.show()
	}

	fun updateViewState() {
		val et = inputEditText
		val str = et.text.toString()
		// Passes 3 when the trimmed text has at least 6 characters or any photo is attached, and 2
		// otherwise. For example, "  hello " trims to 5 characters and with no photos gives 2. The
		// branches below act on what ordinalOf returns for that value.
		val textLenght = ViewState.ordinalOf(
			if (str.trim().length >= 6 || photoUris.isNotEmpty()) 3
			else 2
		)
		val b = hintView
		val b1 = requirementView
		when (textLenght) {
			0 -> {
				b1.visibility = View.GONE
				b.visibility = View.GONE
			}
			1 -> {
				b1.visibility = View.VISIBLE
				b.visibility = View.GONE
			}

			2 -> {
				b1.visibility = View.GONE
				b.visibility = View.VISIBLE
			}
		}
	}

	fun launchCamera(position: Int) {
		val hasCameraPermissionInManifest = try {
			val packageInfo = packageManager.getPackageInfo(
				packageName,
				PackageManager.GET_PERMISSIONS
			)
			val requestedPermissions = packageInfo.requestedPermissions
			// The runtime request applies only when the manifest declares CAMERA. Otherwise the
			// capture intent is sent without asking. When a request is made, this method returns
			// at once and onRequestPermissionsResult continues the flow.
			requestedPermissions != null && requestedPermissions.contains(Manifest.permission.CAMERA)
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}

		if (hasCameraPermissionInManifest) {
			val checkSelfPermission =
				ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
			if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
				try {
					ActivityCompat.requestPermissions(
						this,
						arrayOf(Manifest.permission.CAMERA),
						REQUEST_CAMERA_PERMISSION
					)
				} catch (e: Exception) {
					e.printStackTrace()
				}
				return
			}
		}
		var uri: Uri? = null
		try {
			val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			// The directory is created if it is missing. Each photo gets a new file named by the
			// current time in milliseconds.
			val fileDir = FbFileProvider.getDataLocalDirForFileProvider(this).filesDir.absolutePath + "/fb_image_cache/"
			val file = File(fileDir)
			if (!file.exists()) {
				file.mkdirs()
				if (!file.isDirectory) {
					file.mkdirs()
				}
			}
			val imageFile =
				File(file.absolutePath, "${System.currentTimeMillis()}.jpg")
			// This authority must match a FileProvider that covers this directory. If it does not,
			// getUriForFile throws, the outer catch runs and takePhotoUri ends up null.
			val authority = applicationInfo.packageName + ".fb.fileprovider"
			uri = FileProvider.getUriForFile(
				this,
				authority,
				imageFile
			)
			captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
			captureIntent.putExtra(
				MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, imageFile)
			)
			try {
				// selectPosition(position) records the index as a side effect. A valid index gives
				// SELECT_MY_CAN_EDIT, which replaces that photo, and any other index gives
				// SELECT_SYSTEM_CAN_EDIT, which adds one.
				startActivityForResult(captureIntent, if (selectPosition(position)) SELECT_MY_CAN_EDIT else SELECT_SYSTEM_CAN_EDIT)
			} catch (e: ActivityNotFoundException) {
				e.printStackTrace()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		// Assigned even when no camera app handled the intent. It stays null if building the file
		// URI threw.
		takePhotoUri = uri
	}

	// Remembers the position to replace; an invalid position resets it to NO_POSITION
	fun selectPosition(position: Int): Boolean {
		// With 3 photos, position 3 or -1 resets the index and returns false, while position 2 is
		// kept and returns true.
		if (position < 0 || position >= photoUris.size) {
			selectPosition = NO_POSITION
			return false
		}
		selectPosition = position
		return true
	}

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(newBase)
	}
}
