/*
 * Shows a help screen: a vertical list of question-and-answer rows and a final footer row, under a
 * spacer as tall as the status bar. createBinding finds the layout's views, and setupViews builds
 * the rows from string resources, strips markers from two answers and styles the marked text
 * through applyHighlights before handing the rows to HitAdapter. HitAdapter picks a row layout
 * from each item's type and shows or hides an answer by the item's flag, and HitViewHolder.toggle
 * flips that flag after clearing the first other flagged row. The companion starts this screen
 * with a tag extra that onCreate logs, and starts the feedback screen for a result.
 */
package smart.tv.remote.control.roku.activity

import android.content.Intent
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.binding.CacheEntry as ListPanelBinding
import app.navigation.launchActivity
import app.remote.base.BaseActivity
import text.Strings
import app.ui2.FAQViewClickHandler
import app.ui2.FaqCloseClickAction
import app.ui2.FaqItem as FaqHit
import app.ui2.MenuClickListener as FaqItemClickListener
import app.ui2.FaqItemClickListener2
import app.ui2.FaqLinkSpan
import app.util2.setClickAction
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.base.BaseApp

class FAQActivity : BaseActivity<androidx.viewbinding.ViewBinding>() {

    /**
     * Built on first access, which is in setupViews, so the list and the adapter share one
     * instance for the activity's lifetime.
     */
    val adapter by lazy { HitAdapter(FaqCloseAction(this)) }

    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_faq, null, false)
        // missingId is set to each id just before its lookup, so when the chain stops early it
        // still holds the id of the view that was not found, and the exception thrown at the end
        // carries that view's resource name.
        var missingId = R.id.list_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (recyclerView != null) {
            missingId = R.id.cover_image
            val coverImage = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, missingId)
            if (coverImage != null) {
                missingId = R.id.thumb_image
                val thumbImage = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatImageView>(view, missingId)
                if (thumbImage != null) {
                    missingId = R.id.footer_view
                    val footerView = ViewBindings.findChildViewById<View>(view, missingId)
                    if (footerView != null) {
                        missingId = R.id.title_text
                        val titleText = ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(view, missingId)
                        if (titleText != null) {
                            missingId = R.id.line_view
                            val dividerView = ViewBindings.findChildViewById<View>(view, missingId)
                            if (dividerView != null) {
                                // Built only when all six lookups succeed; the root is cast to
                                // ConstraintLayout, so any other root type in activity_faq throws
                                // ClassCastException here.
                                val result = ListPanelBinding(
                                    view as androidx.constraintlayout.widget.ConstraintLayout,
                                    recyclerView,
                                    coverImage,
                                    thumbImage,
                                    dividerView,
                                    footerView
                                )
                                Strings.decode("", "")
                                return result
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    /**
     * Must run after the binding exists, since every step casts binding to ListPanelBinding and
     * reads its views.
     */
    override fun setupViews() {
        // 1) 占位视图高度取自 ImmersionBar 配置
        (binding as ListPanelBinding).footerView.layoutParams.height = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)

        // 2) 列表布局
        (binding as ListPanelBinding).listView.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this)
        (binding as ListPanelBinding).listView.adapter = adapter

        // 3) 构造数据
        val hits = arrayListOf(
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_01)),
                try {
                    // The markers are removed from a copy for display, but applyHighlights is
                    // given the original src because it needs the markers to find which text to
                    // style.
                    val src = getString(R.string.faq_content_02)
                    val a = src.replace(Strings.decode("", ""), "")
                    val b = a.replace(Strings.decode("", ""), "")
                    SpannableString(b).apply { applyHighlights(src, this) }
                } catch (e: Exception) {
                    // Any failure while building the styled answer falls back to the plain
                    // faq_content_03 text instead of leaving the row empty.
                    e.printStackTrace()
                    SpannableString(getString(R.string.faq_content_03))
                }
            ),
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_02)),
                try {
                    val src = getString(R.string.faq_content_03)
                    // The link text is what lies between the first start marker (moved three
                    // characters on) and the first end marker; if the end marker is missing,
                    // linkEnd is -1 and substring throws, so the catch below supplies the
                    // fallback.
                    val linkStart = src.indexOf(Strings.decode("", "")) + 3
                    val linkEnd = src.indexOf(Strings.decode("", ""))
                    val linkText = src.substring(linkStart, linkEnd)
                    val a = src.replace(Strings.decode("", ""), "")
                    val b = a.replace(Strings.decode("", ""), "")
                    val c = b.replace(Strings.decode("", ""), "")
                    val plain = c.replace(Strings.decode("", ""), "")

                    // The link span goes on the first occurrence of linkText in the stripped text;
                    // if it is not found, start is -1 and setSpan throws, which also lands in the
                    // catch.
                    val start = plain.indexOf(linkText)
                    val end = start + linkText.length

                    SpannableString(plain).apply {
                        applyHighlights(src, this)
                        // This row is built with enabled = true, and only such rows get
                        // LinkMovementMethod in the adapter, which is what lets clickable spans in
                        // an answer react to taps.
                        setSpan(FaqLinkSpan(this@FAQActivity), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SpannableString(getString(R.string.faq_content_03))
                },
                enabled = true
            ),
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_03)),
                SpannableString(getString(R.string.faq_content_04))
            ),
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_04)),
                SpannableString(getString(R.string.faq_content_05))
            ),
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_05)),
                SpannableString(getString(R.string.faq_content_06))
            ),
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_06)),
                SpannableString(getString(R.string.faq_content_07))
            ),
            FaqHit(
                1,
                SpannableString(getString(R.string.faq_title_07)),
                SpannableString(getString(R.string.faq_content_08))
            ),
            FaqHit(2) // Footer
        )

        // Replaces the adapter's whole list, so calling setupViews again does not duplicate rows.
        adapter.updateHits(hits)

        // 4) 点击事件
        (binding as ListPanelBinding).coverImage.setClickAction(FaqCloseClickAction(this))
        (binding as ListPanelBinding).thumbImage.setClickAction(FAQViewClickHandler(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty tag when the activity was started without an intent or without
        // the extra.
        val tag = intent?.getStringExtra(EXTRA_KEY) ?: ""
        Analytics.logEvent(this, Strings.decode("", ""), tag)
    }

    fun useImmersionBar(): Boolean = true

    fun statusBarColor(): Int = R.color.faq_bar_color

    /** 对标记之间的文字设置字号并加粗 */
    fun applyHighlights(src: String, target: SpannableString) {
        // Collects every text found between a start marker and the following end marker; the loop
        // stops as soon as either marker is no longer found.
        val links = mutableListOf<String>()
        var end = 0
        while (true) {
            var begin = src.indexOf(Strings.decode("", ""), end)
            val endMarker = Strings.decode("", "")
            // The first search for an end marker starts at 0, each later one four characters past
            // the previous end, and the next start marker is searched from the previous end.
            end = src.indexOf(endMarker, if (end == 0) 0 else end + 4)
            if (begin == -1 || end == -1) {
                break
            }
            begin += 3
            links.add(src.substring(begin, end))
        }

        // 去除标记
        var plain = src
        // Strips the markers so span offsets refer to the same text that is shown in target.
        plain = plain.replace(Strings.decode("", ""), "")
        plain = plain.replace(Strings.decode("", ""), "")
        plain = plain.replace(Strings.decode("", ""), "")
        plain = plain.replace(Strings.decode("", ""), "")

        for (text in links) {
            // Each span lands on the first occurrence of the collected text, so identical text
            // earlier in the answer takes the style instead; a missing text gives start -1 and
            // setSpan throws, which the callers' try blocks catch.
            val start = plain.indexOf(text)
            val endIdx = start + text.length
            target.setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelOffset(R.dimen.dp_15)),
                start, endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            target.setSpan(
                android.text.style.StyleSpan(android.graphics.Typeface.BOLD),
                start, endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // —— 常量与跳转 ——
    companion object Launcher2 {
        @JvmField
        val EXTRA_KEY = Strings.decode("", "")

        /**
         * Does nothing when fg is null; otherwise the tag goes into the intent as an extra for
         * onCreate to read.
         */
        fun open(fg: FragmentActivity?, str: String) {
            Strings.decode("", "")
            fg?.let {
                val intent = Intent(it, FAQActivity::class.java)
                intent.putExtra(Strings.decode("", ""), str)
                it.launchActivity(intent)
            }
        }

        @JvmStatic
        fun launch(fg: FragmentActivity?, str: String) = open(fg, str)

        // The footer's "tell us more" button opens the feedback screen.
        @JvmStatic
        fun handleClose(a: FAQActivity) = launchFeedback(a)

        @JvmStatic
        fun launchFeedback(a: FAQActivity) {
            // Packs two ints and a null parcelable into a bundle and starts the feedback activity
            // with request code 2, so any result comes back to this activity's onActivityResult.
            val K1 = BaseApp.openCountLimit
            Strings.decode("", "")
            val f = Intent(a, ActivityFeedback::class.java)
            val d = Bundle()
            d.putInt(Strings.decode("", ""), K1)
            d.putInt(Strings.decode("", ""), 13)
            d.putParcelable(Strings.decode("", ""), null)
            f.putExtras(d)
            a.startActivityForResult(f, 2)
        }
    }

    // —— 适配器 ——

    inner class HitAdapter(
        val onItemClick: () -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        init {
            Strings.decode("", "")
        }

        /**
         * Owned by the adapter and mutated in place by updateHits and toggle, so flags changed
         * here survive rebinding.
         */
        val items = arrayListOf<FaqHit>()

        /**
         * notifyDataSetChanged is needed because the list is replaced wholesale and no per-item
         * changes are tracked.
         */
        fun updateHits(list: List<FaqHit>) {
            Strings.decode("", "")
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Each item's type picks the layout: 2 gives the footer and anything else a question row.
         */
        override fun getItemViewType(position: Int): Int = items[position].type

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                2 -> FooterViewHolder(inflater.inflate(R.layout.item_faq_footer, parent, false))
                else -> HitViewHolder(inflater.inflate(R.layout.item_faq_hit, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HitViewHolder -> {
                    val hit = items[position]
                    // Only the first row shows its divider: position 0 is VISIBLE, position 3 is
                    // GONE.
                    holder.divider.visibility = if (position == 0) View.VISIBLE else View.GONE
                    // flag drives both the icon and whether the answer is visible, so the two
                    // always change together.
                    holder.iconView.setImageResource(
                        if (hit.flag) R.drawable.ic_item_h else R.drawable.ic_item_50
                    )
                    // Numbers rows from one: position 0 shows "1.", position 6 shows "7.".
                    holder.indexText.text = "${position + 1}."
                    holder.questionText.text = hit.title
                    holder.answerText.apply {
                        text = hit.body
                        // Clearing the movement method on other rows keeps a recycled view from
                        // keeping link handling left over from an earlier row.
                        movementMethod = if (hit.enabled) LinkMovementMethod.getInstance() else null
                        visibility = if (hit.flag) View.VISIBLE else View.GONE
                        setOnClickListener(FaqItemClickListener(holder, position, hit))
                    }
                    holder.itemView.setOnClickListener(FaqItemClickListener2(holder, position, hit))
                }
                is FooterViewHolder -> {
                    holder.button.setClickAction(ViewClickFunction(onItemClick))
                }
            }
        }

        inner class HitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                Strings.decode("", "")
            }

            /**
             * Each view is looked up on first use; the !! throws NullPointerException at that
             * point if the row layout lacks the id.
             */
            val divider: View by lazy { view.findViewById<View>(R.id.divider_view)!! }
            val iconView: ImageView by lazy { view.findViewById<ImageView>(R.id.icon_view)!! }
            val indexText: TextView by lazy { view.findViewById<TextView>(R.id.index_text)!! }
            val questionText: TextView by lazy { view.findViewById<TextView>(R.id.question_text)!! }
            val answerText: TextView by lazy { view.findViewById<TextView>(R.id.answer_text)!! }

            /**
             * When the tapped item is collapsed, the first flagged item is cleared and redrawn
             * before the tapped one is flagged; e.g. with row 1 flagged, tapping row 4 redraws row
             * 1 collapsed and row 4 expanded. Tapping a flagged item only clears it.
             */
            fun toggle(position: Int, hit: FaqHit) {
                val expand = !hit.flag
                if (expand) {
                    // 收起第一个已展开的项
                    var index = 0
                    // Stops at the first flagged item, so at most one other row is collapsed per
                    // tap.
                    for (it in items) {
                        if (it.flag) {
                            it.flag = false
                            notifyItemChanged(index)
                            break
                        }
                        index += 1
                    }
                }
                // Set after the loop so the tapped item is never the one the loop clears.
                hit.flag = expand
                notifyItemChanged(position)
            }
        }

        inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            init {
                Strings.decode("", "")
            }

            val button: View by lazy { view.findViewById<View>(R.id.primary_button)!! }
        }
    }
}
