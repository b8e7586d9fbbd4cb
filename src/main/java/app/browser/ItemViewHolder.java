/*
 * RecyclerView holder that caches child views by id, so repeated lookups skip findViewById.
 */
package app.browser;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> viewCache;

    public ItemViewHolder(View itemView) {
        super(itemView);
        ViewUtils.setupView(itemView);
        if (this.viewCache == null) {
            this.viewCache = new SparseArray<>();
        }
    }

    /**
     * An id of zero or below returns null with no search. A found view is cached, but a missing
     * one is not, so later calls search again. The result is cast to TextView.
     */
    public final TextView findTextView(int id) {
        View v;
        if (id > 0) {
            SparseArray<View> sparseArray = this.viewCache;
            v = sparseArray.get(id);
            if (v == null) {
                v = this.itemView.findViewById(id);
                if (v != null) {
                    sparseArray.put(id, v);
                }
            }
        } else {
            v = null;
        }
        return (TextView) v;
    }
}
