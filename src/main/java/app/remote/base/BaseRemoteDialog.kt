/*
 * Base dialog that builds its view binding lazily, sets it as content and lets the subclass bind
 * views, all from the constructor, then reapplies the window layout every time the dialog starts.
 */
package app.remote.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import text.Strings
import state.AppStateHolder

abstract class BaseRemoteDialog<B : androidx.viewbinding.ViewBinding> constructor(context: Context) : Dialog(context) {

    @JvmField var clickListener: ((View, Any) -> Unit)? = null
    val hostContext: Context = context
    var gravity: Int = Gravity.BOTTOM
    var dimAmount: Float = 0.69f
    // window animation style resource
    var windowAnimation: Int = 2131887257
    val binding: B by lazy {
        createBinding()
    }
    abstract fun createBinding(): B

    abstract fun bindViews()

    /**
     * Runs during construction, so a subclass's createBinding and bindViews execute before that
     * subclass's own property initializers and must not rely on them.
     */
    init {
        initView()
    }

    fun setClickListener(listener: (View, Any) -> Unit) {
        val tag = Strings.getString("", "")
        clickListener = listener
    }

    /**
     * Full width and wrapped height, with equal left, right and bottom padding from one dimension
     * and no top padding.
     */
    open fun applyWindowLayout() {
        val window = getWindow() ?: return
        window.setBackgroundDrawableResource(2131100469)
        val layoutParams = window.getAttributes()
        layoutParams.gravity = gravity
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.dimAmount = dimAmount
        window.setWindowAnimations(windowAnimation)
        val horizontalPadding = hostContext.resources.getDimensionPixelSize(2131165943)
        window.getDecorView().setPadding(
            horizontalPadding,
            0,
            horizontalPadding,
            horizontalPadding
        )
    }

    /**
     * Each call sets the same lazily created binding root again and reruns bindViews.
     */
    fun initView() {
        setContentView(binding.getRoot())
        bindViews()
    }

    fun setup() = initView()

    fun prepare() = initView()

    fun initialize() = initView()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
        // Applied here rather than in onCreate so gravity, dim and animation changes made before
        // each show take effect.
        applyWindowLayout()
    }

    override fun show() {
        super.show()
    }
}
