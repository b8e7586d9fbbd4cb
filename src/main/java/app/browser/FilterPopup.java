/*
 * Provides a popup of checkable option rows. When the popup is dismissed, it resets the owning
 * BrowserActivity's toolbar icon and turns off its theme highlight. Item is the row model: its
 * selected flag is computed once, by comparing the row's value with a string read from shared
 * preferences. ItemAdapter inflates each row and checks that its child views exist. It gives every
 * row the width measured from the first row created, and hides the divider under the last row.
 */
package app.browser;

import screen.ScreenUtils;

import app.binding.CheckableRowBinding;

import app.dispatch3.CallbackDispatcher;

import app.remote.base.BaseAdapter2;

import app.remote.base.BindingViewHolder;

import text.Strings;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class FilterPopup implements PopupWindow.OnDismissListener {

    public Listener listener;
    public PopupWindow popupWindow;
    public final Context context;

    public FilterPopup(Context context) {
        this.context = context;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // A null listener makes dismissal do nothing. A non-null listener must be a
        // CallbackDispatcher whose owner is a BrowserActivity, or the casts throw
        // ClassCastException.
        Listener listener = this.listener;
        if (listener != null) {
            CallbackDispatcher cbd = (CallbackDispatcher) listener;
            BrowserActivity activity = (BrowserActivity) cbd.getOwner();
            int i = BrowserActivity.DEFAULT_FLAG;
            activity.getClass();
            Item item = OptionFactory.createOption(activity);
            // The toolbar icon is reset to the icon of whatever Item OptionFactory builds for the
            // activity at dismiss time.
            activity.toolbarIcon.setImageResource(item.iconRes);
            activity.setThemeHighlight(false);
        }
    }

    public interface Listener {
    }

    public static final class Item {
        public final int iconRes;
        public final String title;
        public final String value;
        /**
         * This flag is not final, so callers can change it later. It is only derived from
         * preferences in the constructor, and later preference changes do not update it.
         */
        public boolean selected;

        public Item(int iconRes, String title, String value) {
            this.iconRes = iconRes;
            this.title = title;
            this.value = value;
            String key = Strings.decode("", "");
            String defaultValue = Strings.decode("", "");
            SharedPreferences pref = AppPreferences.getPreferences();
            // When no preferences object is available, the default stands in for the saved value,
            // so selection is decided against the default.
            String savedValue = pref != null ? pref.getString(key, defaultValue) : defaultValue;
            // TextUtils.equals treats two nulls as equal, so a null value matches a null saved
            // value and the row starts selected.
            this.selected = TextUtils.equals(value, savedValue);
        }
    }

    public static final class ItemAdapter extends BaseAdapter2 {
        /**
         * -1 means not measured yet. After the first row is measured, this single width is applied
         * to every bound row.
         */
        public int itemWidth = -1;

        public ItemAdapter(ArrayList arrayList) {
            // The given list's elements are added to the inherited items list, so later changes to
            // the passed list are not seen by the adapter.
            this.items.addAll(arrayList); // super.items
        }

        @Override
        public final BindingViewHolder createViewHolder(ViewGroup viewGroup) {
            View inflate = LayoutInflater.from(viewGroup.getContext())
                    .inflate(2131558604, viewGroup, false);
            // i always holds the id of the child currently being looked up. If one is missing, the
            // exception below names exactly that view.
            int i = 2131362026;

            CheckBox listItemCheckbox = (CheckBox) ViewBindings.findChildViewById(inflate, 2131362026);
            if (listItemCheckbox != null) {
                i = 2131362175;

                View listItemDivider = ViewBindings.findChildViewById(inflate, 2131362175);
                if (listItemDivider != null) {
                    i = 2131362290;

                    ImageView listItemIcon = (ImageView) ViewBindings.findChildViewById(inflate, 2131362290);
                    if (listItemIcon != null) {
                        i = 2131363314;

                        TextView listItemText = (TextView) ViewBindings.findChildViewById(inflate, 2131363314);
                        if (listItemText != null) {
                            CheckableRowBinding checkableRowBinding = new CheckableRowBinding(
                                    (LinearLayout) inflate, listItemCheckbox, listItemDivider,
                                    listItemIcon, listItemText);

                            // Measure the first row once to fix the width of every row
                            if (this.itemWidth == -1) {
                                ((LinearLayout) checkableRowBinding.root).measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                                ScreenUtils.screenWidth(viewGroup.getContext()),
                                                Integer.MIN_VALUE),
                                        View.MeasureSpec.makeMeasureSpec(
                                                ScreenUtils.screenHeight(viewGroup.getContext()),
                                                Integer.MIN_VALUE));
                                // A measure spec mode of Integer.MIN_VALUE is AT_MOST, so the
                                // width is the row's natural width capped at the screen width.
                                this.itemWidth = ((LinearLayout) checkableRowBinding.root)
                                        .getMeasuredWidth();
                            }

                            return new BindingViewHolder(checkableRowBinding);
                        }
                    }
                }
            }

            // This is reached only when a child lookup returned null. The message ends with the
            // resource name of the id left in i.
            throw new NullPointerException(
                    Strings.decode("", "")
                            .concat(inflate.getResources().getResourceName(i)));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BindingViewHolder vh = (BindingViewHolder) holder;
            Item model = (Item) getItem(position);

            ViewGroup.LayoutParams params = ((CheckableRowBinding) vh.binding).root.getLayoutParams();
            // If itemWidth were still -1 here, it would equal MATCH_PARENT. Normally
            // createViewHolder has already set it before any bind.
            params.width = this.itemWidth;

            CheckableRowBinding checkableRowBinding = (CheckableRowBinding) vh.binding;
            checkableRowBinding.root.setLayoutParams(params);
            checkableRowBinding.label.setText(model.title);
            checkableRowBinding.icon.setImageResource(model.iconRes);
            checkableRowBinding.checkbox.setChecked(model.selected);

            // Visibility is set on both branches because holders are recycled. A row that was last
            // before could otherwise keep a hidden divider.
            if (position == getItemCount() - 1) {
                checkableRowBinding.divider.setVisibility(View.GONE);
            } else {
                checkableRowBinding.divider.setVisibility(View.VISIBLE);
            }

            attachClickListener(vh);
        }
    }

}
