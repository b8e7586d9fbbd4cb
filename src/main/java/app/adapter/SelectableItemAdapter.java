/*
 * Recycler adapter over ListItem rows, each a radio button with a title and subtitle held in a
 * LinearRadioTextBinding. createViewHolder inflates the row layout and binds its four views,
 * throwing if any child is absent. onBindViewHolder fills them from the item, uses hasIndicator to
 * show or hide the title and pick the subtitle margin, and installs an ItemClickListener that
 * reports taps on unselected rows to itemListener.
 */
package app.adapter;

import app.binding.LinearRadioTextBinding;
import ui.shadow.ShadowDrawable.ShadowDrawables;
import model.ListItem;
import app.remote.base.BaseAdapter2;
import app.remote.base.BindingViewHolder;
import text.Strings;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import smart.tv.remote.control.roku.R;

public final class SelectableItemAdapter extends BaseAdapter2<ListItem, LinearRadioTextBinding> {

    /**
     * The shown constructor sets this to true, so the title shows unless it is changed later.
     */
    public boolean hasIndicator = false;

    /**
     * The raw list goes straight to BaseAdapter2's setItems.
     */
    public SelectableItemAdapter(ArrayList list) {
        hasIndicator = true;
        setItems(list);
    }

    @Override
    public BindingViewHolder<LinearRadioTextBinding> createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558585, parent, false);
        // id of the first child view that could not be found
        int missingId = 2131362358;
        // Each lookup sets missingId before it runs, so a failure names the first absent child; if
        // the radio is absent, missingId holds the radio's id.
        if (ViewBindings.findChildViewById(view, 2131362358) != null) {
            missingId = 2131362853;
            RadioButton radio = (RadioButton) ViewBindings.findChildViewById(view, 2131362853);
            if (radio != null) {
                // Cast assumes the inflated layout's root is a LinearLayout.
                LinearLayout root = (LinearLayout) view;
                missingId = 2131363388;
                TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131363388);
                if (firstText != null) {
                    missingId = 2131363392;
                    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363392);
                    if (secondText != null) {
                        LinearRadioTextBinding binding = new LinearRadioTextBinding(root, radio, firstText, secondText);
                        return new BindingViewHolder<>(binding);
                    }
                }
            }
        }
        // The missing view's resource name is appended to a message prefix and thrown as a
        // NullPointerException.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onBindViewHolder(BindingViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        ListItem item = getItem(position);
        // The subtitle's layout params are edited in place and set back below so the new margin
        // takes effect.
        ViewGroup.MarginLayoutParams subTitle = (ViewGroup.MarginLayoutParams) ((LinearRadioTextBinding) holder.binding).subtitle.getLayoutParams();
        Context context = holder.itemView.getContext();
        int defaultValue = ui.shadow.ShadowDrawable.ZERO;
        // A new ripple background is built on every bind.
        holder.itemView.setBackground(ShadowDrawables.INSTANCE.createDefaultRipple(context));
        // With the title shown the subtitle gets the description margin; with it gone it gets the
        // drawable margin instead.
        if (hasIndicator) {
            ((LinearRadioTextBinding) holder.binding).title.setVisibility(View.VISIBLE);
            subTitle.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.item_menu_list_textview_desc_margin));
        } else {
            ((LinearRadioTextBinding) holder.binding).title.setVisibility(View.GONE);
            subTitle.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.item_menu_list_textview_drawable_margin));
        }
        ((LinearRadioTextBinding) holder.binding).subtitle.setLayoutParams(subTitle);
        ((LinearRadioTextBinding) holder.binding).title.setText(item.title);
        ((LinearRadioTextBinding) holder.binding).subtitle.setText(item.subtitle);
        ((LinearRadioTextBinding) holder.binding).radio.setChecked(item.selected);
        // A new listener per bind keeps the holder, so the tap resolves its position when it
        // happens.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, holder));
    }
}
