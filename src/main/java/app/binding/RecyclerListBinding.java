/*
 * Holds a screen with a RecyclerView, two image views, two text views and two LinearLayouts inside
 * a RelativeLayout, with getRoot returning that RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout linear1;
    public final ImageView image1;
    public final ImageView image2;
    public final LinearLayout linear2;
    /**
     * Only the reference is kept. Nothing here sets an adapter or layout manager, so the caller
     * must set both before any items can be laid out.
     */
    public final RecyclerView list;
    public final TextView text1;
    public final AppCompatTextView text2;

    public RecyclerListBinding(final RelativeLayout root, final LinearLayout linear1, final ImageView image1, final ImageView image2, final LinearLayout linear2, final RecyclerView list, final TextView text1, final AppCompatTextView text2) {
        this.root = root;
        this.linear1 = linear1;
        this.image1 = image1;
        this.image2 = image2;
        this.linear2 = linear2;
        this.list = list;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
