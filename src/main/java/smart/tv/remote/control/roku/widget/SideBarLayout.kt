/*
 * Implements a letter index side bar. It reads colours and sizes from the siderbar styleable,
 * inflates a layout holding a SideBarSortView, a floating label and an icon, and passes the
 * styling to the sort view. As the sort view's listener it moves either the label or, for one
 * special letter, the icon to the touched offset. Both are hidden on release.
 */
package smart.tv.remote.control.roku.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.dispatch2.FontLoader
import smart.tv.remote.control.roku.R

@SuppressLint("CustomViewStyleable")
class SideBarLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), SideBarSortView.OnIndexChangedListener {

    val scrollText = ""

    private var mContext: Context? = context
    /**
     * Without attrs these stay 0 and LABEL_BACKGROUND stays null, so the sort view gets zero text
     * sizes and transparent colours.
     */
    private var TEXT_COLOR = 0
    private var SELECTED_TEXT_COLOR = 0
    private var SELECTED_BG_COLOR = 0
    private var SELECTED_TEXT_SIZE = 0f
    private var TEXT_SIZE = 0f
    private var LABEL_TEXT_SIZE = 0f
    private var LABEL_TEXT_COLOR = 0

    //中间的字母提示背景
    private var LABEL_BACKGROUND: Drawable? = null

    private var mRoot: View? = null
    private var mLabel: TextView? = null
    private var mIcon: ImageView? = null
    private var lp: LayoutParams? = null
    private var sortView: SideBarSortView? = null


    init {
        if (attrs != null) {
            // Values are read by index within the siderbar styleable, so the numbers must follow
            // its attribute order; size defaults are rounded pixels, e.g. 12 × density 2 + 0.5 =
            // 24.5, which becomes 24.
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.siderbar)
            TEXT_COLOR = typeArray.getColor(5, Color.parseColor(DT.Ui_2.t6g("", "")))
            SELECTED_TEXT_COLOR =
                typeArray.getColor(2, Color.parseColor(DT.Ui_2.t6g("", "")))
            SELECTED_BG_COLOR = typeArray.getColor(4, Color.parseColor(DT.Ui_2.t6g("", "")))
            SELECTED_TEXT_SIZE = typeArray.getDimension(
                3,
                (12 * mContext!!.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            )
            TEXT_SIZE = typeArray.getDimension(
                6, (10 * mContext!!
                    .resources.displayMetrics.density + 0.5f).toInt().toFloat()
            )
            // The default divides rather than multiplies: 45 / scaledDensity 3 + 0.5 = 15.5, which
            // becomes 15 px before the conversion in the label setup.
            LABEL_TEXT_SIZE = typeArray.getDimension(
                9,
                (45 / mContext!!.resources.displayMetrics.scaledDensity + 0.5f).toInt().toFloat()
            )
            LABEL_TEXT_COLOR = typeArray.getColor(
                8,
                Color.parseColor(DT.Ui_2.t6g("", ""))
            )
            LABEL_BACKGROUND = context.resources.getDrawable(R.drawable.img_sidebar_label)
            // The TypedArray must be recycled after reading and is not used again.
            typeArray.recycle()
        }
        // 加载view
        mRoot = LayoutInflater.from(mContext).inflate(R.layout.view_side_bar_layout, null, true)
        // The layout is inflated without a parent, so attachToRoot has no effect; addView at the
        // end of init attaches it.
        mLabel = mRoot!!.findViewById<TextView>(R.id.side_bar_label)
        mLabel!!.typeface = FontLoader.getFont(2131296260, mContext!!)
        mIcon = mRoot!!.findViewById<ImageView>(R.id.siderbar_img)
        // The cast needs the label's parent in the layout to be a RelativeLayout, and this one
        // params object is later shared by the label and the icon, so moving one moves the other.
        lp = mLabel!!.layoutParams as LayoutParams
        sortView =
            mRoot!!.findViewById<SideBarSortView>(R.id.view_side_bar_sortview) as SideBarSortView
        sortView!!.setIndexChangedListener(this)

        // 设置属性
        sortView?.setTextColor(TEXT_COLOR)
        sortView?.setTextSize(TEXT_SIZE)
        sortView?.setTextColorChoose(SELECTED_TEXT_COLOR)
        sortView?.setTextSizeChoose(SELECTED_TEXT_SIZE)
        sortView?.setTopBottomPadding(
            mContext!!.resources.getDimensionPixelOffset(
                R.dimen.sort_side_text_view_topbottom_padding
            )
        )
        sortView?.setBgColorChoose(SELECTED_BG_COLOR)
        // Redraws the sort view with the settings just applied.
        sortView?.invalidate()
        mLabel!!.setTextColor(LABEL_TEXT_COLOR)
        // textSize is taken as sp, so the pixel size is divided by scaledDensity and rounded: 15
        // px at 3 gives 5.5, which becomes 5 sp.
        mLabel!!.textSize =
            (LABEL_TEXT_SIZE / mContext!!.resources.displayMetrics.scaledDensity + 0.5f).toInt()
                .toFloat()
        mLabel!!.background = LABEL_BACKGROUND
        addView(mRoot)
    }

    @SuppressLint("SetTextI18n")
    override fun onTouchingLetterChanged(letter: String, offset: Float) {
        // Only this one letter shows the icon instead of the label; either way the view's top
        // margin becomes the offset truncated to an int.
        if (DT.Ui_2.t6g("", "") == letter) {
            mIcon!!.visibility = View.VISIBLE
            mLabel!!.visibility = View.GONE
            lp!!.topMargin = offset.toInt()
            mIcon!!.layoutParams = lp
        } else {
            mLabel!!.visibility = View.VISIBLE
            mIcon!!.visibility = View.GONE
            mLabel!!.setText(letter)
            lp!!.topMargin = offset.toInt()
            mLabel!!.layoutParams = lp
        }
    }

    /**
     * Hides both views whichever was showing, leaving their last margin in place for the next
     * touch.
     */
    override fun onTouchReleased() {
        mLabel!!.visibility = View.GONE
        mIcon!!.visibility = View.GONE
    }

    override fun requestLayout() {
        super.requestLayout()
        // may run from the super constructor, before the sort view exists
        sortView?.requestLayout()
    }

    fun setSideBarLayout(mIndexChangedListener: IndexChangeListener) {
    }

    interface IndexChangeListener
}
