/*
 * Presents a three-page swipeable tutorial inside a dialog. createBinding inflates the dialog
 * layout and collects its three indicator views, three icons, title text and ViewPager2 into
 * PagerHeaderBinding. bindViews then installs TutorialPageAdapter, whose three pages match the
 * three positions handled by the page callback. Each page change highlights one indicator and sets
 * which of the two arrow icons and the title text are visible. Tapping the title text reports
 * completion to the listener and closes the dialog.
 */
package app.media3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity as FG_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.IconTextBinding
import app.binding.PagerHeaderBinding
import app.language.MultiLanguageUtil
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.remote.base.BaseRemoteDialog
import text.Strings
import app.ui.HideViewListener
import app.ui.handlers.ClickDispatcher
import app.ui.listener.ActionClickListener
import app.ui.listener.IdClickDispatcher
import app.util2.ClickListener
import app.views.ViewFinder
import smart.tv.remote.control.roku.R

class TutorialDialog(
    fragment: FG_2,
    listener: HideViewListener
) : BaseRemoteDialog<LayoutBinding>(fragment) {

    interface CompletionListener {
        fun onComplete()
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }
    val listener: CompletionListener = listener


    override fun createBinding(): LayoutBinding {
        // The layout is inflated with no parent, and its root must be a LinearLayout or the cast
        // in the returned binding throws ClassCastException.
        val view = layoutInflater.inflate(2131558505, null, false)

        // Each required child is looked up by id. A missing one stops creation with a
        // NullPointerException whose message ends with that id's resource name.
        val topView = ViewFinder.findChild(view, 2131362135)
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362135)}"
            )

        val middleView = ViewFinder.findChild(view, 2131362136)
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362136)}"
            )

        val bottomView = ViewFinder.findChild(view, 2131362137)
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362137)}"
            )

        val iconImage = ViewFinder.findChild(view, 2131362351) as ImageView?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362351)}"
            )

        val rightIcon = ViewFinder.findChild(view, 2131362360) as AppCompatImageView?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362360)}"
            )

        val leftIcon = ViewFinder.findChild(view, 2131362361) as AppCompatImageView?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131362361)}"
            )

        val titleText = ViewFinder.findChild(view, 2131363389) as AppCompatTextView?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131363389)}"
            )

        val pager = ViewFinder.findChild(view, 2131363504) as ViewPager2?
            ?: throw NullPointerException(
                "${Strings.decode("","")}${view.resources.getResourceName(2131363504)}"
            )

        return PagerHeaderBinding(
            view as LinearLayout,
            topView,
            middleView,
            bottomView,
            iconImage,
            rightIcon,
            leftIcon,
            titleText,
            pager
        )
    }

    override fun bindViews() {
        // Relies on createBinding having returned a PagerHeaderBinding; any other binding type
        // fails this cast.
        val b = binding as PagerHeaderBinding

        b.iconImage.setOnClickListener(IdClickDispatcher(this, 6))

        // The adapter receives the dialog's context, which it uses for inflation, strings and the
        // right-to-left check.
        b.pager.adapter = TutorialPageAdapter(context)
        b.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)

        // Highlights the indicator of the current page and shows the matching buttons
        b.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Exactly one indicator gets bg_cast_percent2 and the other two get
                // bg_cast_percent. Example: selecting position 2 highlights bottomView, hides
                // leftIcon and shows rightIcon and titleText. Positions 0 and 1 hide titleText, so
                // once a page has been selected, completion can be tapped only on the last page.
                // Any other position leaves the views unchanged.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            b.topView.setBackgroundResource(R.drawable.bg_cast_percent2)
                            b.middleView.setBackgroundResource(R.drawable.bg_cast_percent)
                            b.bottomView.setBackgroundResource(R.drawable.bg_cast_percent)
                            b.rightIcon.visibility = View.GONE
                            b.leftIcon.visibility = View.VISIBLE
                            b.titleText.visibility = View.GONE
                        }

                        1 -> {
                            b.topView.setBackgroundResource(R.drawable.bg_cast_percent)
                            b.middleView.setBackgroundResource(R.drawable.bg_cast_percent2)
                            b.bottomView.setBackgroundResource(R.drawable.bg_cast_percent)
                            b.rightIcon.visibility = View.VISIBLE
                            b.leftIcon.visibility = View.VISIBLE
                            b.titleText.visibility = View.GONE
                        }

                        2 -> {
                            b.topView.setBackgroundResource(R.drawable.bg_cast_percent)
                            b.middleView.setBackgroundResource(R.drawable.bg_cast_percent)
                            b.bottomView.setBackgroundResource(R.drawable.bg_cast_percent2)
                            b.rightIcon.visibility = View.VISIBLE
                            b.leftIcon.visibility = View.GONE
                            b.titleText.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )

        // rightIcon and leftIcon each pass this dialog and their own number to a separate listener
        // class, so what they do is set in those classes.
        b.rightIcon.setOnClickListener(
            ActionClickListener(this, 6)
        )

        b.leftIcon.setOnClickListener(
            ClickDispatcher(this, 8)
        )

        // Completion is reported before dismiss, so the listener runs while the dialog is still
        // showing.
        b.titleText.setOnClickListener(object : ClickListener() {
            override fun onClick(v: View) {
                listener.onComplete()
                dismiss()
            }
        })
    }


    /**
     * Supplies the tutorial pages to ViewPager2 as a RecyclerView adapter. Each page shows an
     * image, a localized description in text1 and a direction-dependent string in text2.
     */
    class TutorialPageAdapter(
        val context: Context
    ) : RecyclerView.Adapter<TutorialPageAdapter.TutorialPageViewHolder>() {

        /**
         * The count is fixed at three pages to match positions 0 to 2 in the dialog's page
         * callback.
         */
        override fun getItemCount(): Int = 3

        override fun onBindViewHolder(
            holder: TutorialPageViewHolder,
            position: Int
        ) {
            val b = holder.binding

            // Pages differ only in the image, the text1 string resource and the pair of candidates
            // for text2.
            when (position) {
                0 -> {
                    b.image.setImageResource(R.drawable.ic_tutorial_1)
                    // text2 takes one of two strings, depending on whether MultiLanguageUtil
                    // reports a right-to-left language for this context.
                    val textImg2= if (MultiLanguageUtil.isRtlLanguage(context)) "${Strings.decode("","")}"
                    else "${Strings.decode("","")}"
                    b.text2.text =textImg2
                    b.text1.text = context.getString(R.string.tutorial_1_text)
                }

                1 -> {
                    b.image.setImageResource(R.drawable.ic_tutorial_2)
                    val textImg2= if (MultiLanguageUtil.isRtlLanguage(context)) "${Strings.decode("","")}"
                    else "${Strings.decode("","")}"
                    b.text2.text=textImg2
                    b.text1.text = context.getString(R.string.tutorial_2_text)
                }

                2 -> {
                    b.image.setImageResource(R.drawable.ic_tutorial_3)
                    val textImg2= if (MultiLanguageUtil.isRtlLanguage(context)) "${Strings.decode("","")}"
                    else "${Strings.decode("","")}"
                    b.text2.text=textImg2
                    b.text1.text = context.getString(R.string.tutorial_3_text)
                }

                else -> {
                    b.image.setImageResource(R.drawable.ic_tutorial_1)
                    val textImg2= if (MultiLanguageUtil.isRtlLanguage(context)) "${Strings.decode("","")}"
                    else "${Strings.decode("","")}"
                    b.text2.text = textImg2
                    b.text1.text = context.getString(R.string.tutorial_1_text)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TutorialPageViewHolder {

            // Inflating against the parent with attachToRoot false gives the page layout params
            // from the pager and leaves attaching the view to RecyclerView.
            val view = LayoutInflater
                .from(context)
                .inflate(R.layout.view_pager_item, parent, false)

            return TutorialPageViewHolder(view)
        }

        class TutorialPageViewHolder(
            view: View
        ) : RecyclerView.ViewHolder(view) {

            val binding: IconTextBinding

            /**
             * Finds the image and both text views once per holder, so binding a position only sets
             * content. A missing view throws a NullPointerException naming its resource.
             */
            init {
                val image = ViewFinder.findChild(view, R.id.image) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "${Strings.decode("","")}${view.resources.getResourceName(R.id.image)}"
                    )

                val text2 = ViewFinder.findChild(view, R.id.text2) as AppCompatTextView?
                    ?: throw NullPointerException(
                        "${Strings.decode("","")}${view.resources.getResourceName(R.id.text2)}"
                    )

                val text1 = ViewFinder.findChild(view, R.id.text1) as TextView?
                    ?: throw NullPointerException(
                        "${Strings.decode("","")}${view.resources.getResourceName(R.id.text1)}"
                    )

                // The page layout's root must be a LinearLayout for this cast to succeed.
                binding = IconTextBinding(
                    view as LinearLayout,
                    image,
                    text2,
                    text1
                )
            }
        }
    }

}
