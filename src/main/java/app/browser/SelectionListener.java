/*
 * Handles a tap in the filter popup's list as a single choice. It clears the selected flag on
 * every adapter item, selects the tapped item and refreshes the list. It then stores that item's
 * value in preferences under a decoded key and dismisses the owner's popup if one exists.
 */
package app.browser;

import android.content.SharedPreferences;
import android.widget.PopupWindow;

import app.binding.CheckableRowBinding;
import text.Strings;
import app.remote.base.BaseAdapter2;

import java.util.ArrayList;

public final class SelectionListener implements BaseAdapter2.OnItemClickListener<CheckableRowBinding, FilterPopup.Item> {
    public final FilterPopup owner;
    public final FilterPopup.ItemAdapter adapter;

    public SelectionListener(FilterPopup filterPopup, FilterPopup.ItemAdapter itemAdapter) {
        this.owner = filterPopup;
        this.adapter = itemAdapter;
    }

    @Override // app.remote.base.BaseAdapter2.OnItemClickListener
    public final void onItemClick(Object obj, int i) {
        String str;
        String str2;
        FilterPopup.Item item = (FilterPopup.Item) obj;
        FilterPopup.ItemAdapter itemAdapter = this.adapter;
        ArrayList<FilterPopup.Item> arrayList = itemAdapter.items;
        // Clearing every flag first keeps at most one item selected, including when the tapped
        // item was already selected.
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            FilterPopup.Item item2 = arrayList.get(i2);
            if (item2.selected) {
                item2.selected = false;
            }
        }
        item.selected = true;
        itemAdapter.notifyDataSetChanged();
        str = OptionFactory.OPTION_FIRST;
        str2 = Strings.decode("", "");
        SharedPreferences preferences = AppPreferences.getPreferences();
        SharedPreferences.Editor editor;
        // With no preferences available, the choice shows in the list but is not persisted.
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putString(str2, item.value).apply();
        }
        // A null popup skips the dismissal.
        PopupWindow popupWindow = this.owner.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
