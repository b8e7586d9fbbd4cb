/*
 * Keeps a horizontal footer strip of labels in step with the casts fragment's list adapter
 * whenever its data changes. While the adapter reports it is updating, the strip is rebuilt: one
 * holder per item is created, labelled with the playlist path or a fallback string, measured to
 * its text, given edge margins and bound, and the pager adapter then receives the new item list.
 * Otherwise only the holders at lastPage and selectedIndex are rebound, found through the holder
 * tag on each view. An empty adapter clears and hides the strip and the badge.
 */
package app.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorTextBinding
import app.binding.PagerScreenBinding
import app.media3.Playlist
import app.remote.base.BindingViewHolder
import app.util2.ViewUtils
import smart.tv.remote.control.roku.activity.CastsActivity
import text.FieldAppender as BuilderFinisher
import text.Strings
import smart.tv.remote.control.roku.R

internal class ThumbnailRowObserver(
	private val fragment: CastsFragment
) : RecyclerView.AdapterDataObserver() {
	@SuppressLint("Range")
	override fun onChanged() {
		// A missing adapter counts as empty.
		val childCount: Int = fragment.listAdapter?.getItemCount() ?: 0

		if (childCount > 0) {
			ViewUtils.show((fragment.binding as PagerScreenBinding).badgeIcon)

			// Full rebuild path; the else branch relies on footer children already existing at
			// lastPage and selectedIndex.
			if (fragment.listAdapter!!.isUpdating) {
				(fragment.binding as PagerScreenBinding).footerPanel.removeAllViews()
				(fragment.binding as PagerScreenBinding).footerPanel.setVisibility(View.VISIBLE)

				val nextMargin =
					fragment.resources.getDimensionPixelOffset(R.dimen.flat_medium_margin)

				val threshold =
					fragment.resources.getDimensionPixelOffset(R.dimen.list_layout_threshold)

				val spacing =
					fragment.resources.getDimensionPixelOffset(R.dimen.list_enumeration_width)

				// AT_MOST with 10000 px lets each label take its natural text width, while the
				// height is forced to the enumeration width dimension.
				val widthSpec: Int =
					View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST)

				val heightSpec: Int =
					View.MeasureSpec.makeMeasureSpec(spacing, View.MeasureSpec.EXACTLY)

				for (i in 0..<childCount) {
					val holder: RecyclerView.ViewHolder =
						fragment.listAdapter!!.createViewHolder(
							(fragment.binding as PagerScreenBinding).footerPanel,
							0
						)
					val thumbHolder: BindingViewHolder<*> = holder as BindingViewHolder<*>
					// The tag lets the partial-rebind branch recover this holder from its footer
					// child later.
					thumbHolder.itemView.setTag(R.id.holder, thumbHolder)

					val thumbSource: String? = (fragment.listAdapter!!.getItem(i) as Playlist).path
					// A null or empty path falls back to a string chosen by the cast mode.
					if (TextUtils.isEmpty(thumbSource)) {
						if (fragment.listAdapter!!.castType === CastsActivity.Mode.DEVICES) {
							(thumbHolder.binding as ColorTextBinding).colorText.setText(
								thumbHolder.itemView.resources.getString(R.string.all_devices)
							)
						} else {
							(thumbHolder.binding as ColorTextBinding).colorText.setText(
								thumbHolder.itemView.resources.getString(R.string.app_name)
							)
						}
					} else {
						(thumbHolder.binding as ColorTextBinding).colorText.text = thumbSource
					}

					(thumbHolder.binding as ColorTextBinding).colorText.measure(
						widthSpec,
						heightSpec
					)

					val lp: ViewGroup.MarginLayoutParams = thumbHolder.itemView.getLayoutParams() as
							ViewGroup.MarginLayoutParams

					lp.width = (thumbHolder.binding as ColorTextBinding).colorText.measuredWidth
					// The first item gets the medium margin at its start and the others get the
					// threshold spacing; only the last gets the medium margin at its end. E.g.
					// with three items, start margins are medium, threshold, threshold and end
					// margins are 0, 0, medium.
					val leftMargin = if (i == 0) nextMargin else threshold
					lp.setMarginStart(leftMargin)

					val startMargin = if (i == childCount - 1) nextMargin else 0

					lp.setMarginEnd(startMargin)
					thumbHolder.itemView.setLayoutParams(lp)
					(fragment.binding as PagerScreenBinding).footerPanel.addView(thumbHolder.itemView)

					fragment.listAdapter?.bindViewHolder(thumbHolder, i)

					// The badge takes the first label's width and is shifted by the same start
					// margin, so it lines up with that label.
					if (i == 0) {
						val lhm: ViewGroup.LayoutParams =
							(fragment.binding as PagerScreenBinding).badgeIcon.getLayoutParams()

						lhm.width = (thumbHolder.binding as ColorTextBinding).colorText.measuredWidth

						(fragment.binding as PagerScreenBinding).badgeIcon.setLayoutParams(lhm)

						// Set badge left position
						(fragment.binding as PagerScreenBinding).badgeIcon.setTranslationX(nextMargin.toFloat())
					}
				}

				val pagerAdapter = fragment.pagerAdapter
				if (pagerAdapter != null) {
					pagerAdapter.pageItems = fragment.listAdapter?.items ?: ArrayList()
					pagerAdapter.notifyDataSetChanged()
				}
			} else {
				val lastHolder: BindingViewHolder<*> = (fragment.binding as PagerScreenBinding).footerPanel.getChildAt(
					fragment.lastPage
				).getTag(R.id.holder) as BindingViewHolder<*>

				val selectHolder: BindingViewHolder<*> =
					(fragment.binding as PagerScreenBinding).footerPanel.getChildAt(
						fragment.selectedIndex
					).getTag(R.id.holder) as BindingViewHolder<*>

				fragment.listAdapter?.bindViewHolder(lastHolder, fragment.lastPage)

				fragment.listAdapter?.bindViewHolder(selectHolder, fragment.selectedIndex)

				BuilderFinisher.create(
					"",
					""
				)
					.append(Strings.get("", ""))
					.append(fragment.lastPage)
					.append(Strings.get("", ""))
					.append(fragment.selectedIndex).toString()
				Strings.get("", "")
			}
		} else {
			(fragment.binding as PagerScreenBinding).footerPanel.removeAllViews()
			(fragment.binding as PagerScreenBinding).footerPanel.setVisibility(View.GONE)
			ViewUtils.hide((fragment.binding as PagerScreenBinding).badgeIcon)
		}
	}
}
