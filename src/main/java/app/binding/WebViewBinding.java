/*
 * Bundles the views of a page that shows a WebView beside two header item bindings, with every
 * reference passed in by the caller and kept final.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View view;
    public final HeaderItemBinding dpad1;
    public final HeaderItemBinding dpad2;
    public final LinearLayout linear1;
    public final LinearLayout linear2;
    public final LinearLayout linear3;
    public final TextView text;
    public final WebView web;

    /**
     * Stores the arguments without checks. dpad1 and dpad2 share a type, so their order alone
     * decides which header each field names.
     */
    public WebViewBinding(final RelativeLayout root, final View view, final HeaderItemBinding dpad1, final HeaderItemBinding dpad2, final LinearLayout linear1, final LinearLayout linear2, final LinearLayout linear3, final TextView text, final WebView web) {
        this.root = root;
        this.view = view;
        this.dpad1 = dpad1;
        this.dpad2 = dpad2;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.linear3 = linear3;
        this.text = text;
        this.web = web;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Alias for the plain view field; both names return the same object.
     */
    public View getRecentLayout() {
        return view;
    }
}
