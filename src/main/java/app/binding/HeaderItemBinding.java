/*
 * Binds an already inflated header item. bind takes its root view, looks up title, icon, badge and
 * subtitle in that order, and throws naming the first one missing. The root itself is cast to
 * LinearLayout, so bind must be given a view of that type. getLinear3 returns the same root as
 * getRoot, already typed as LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.tv.remote.control.roku.R;

import text.Strings;
import androidx.viewbinding.ViewBinding;
import app.views.ViewFinder;

public final class HeaderItemBinding implements ViewBinding {
    public final ImageView badge;
    public final ImageView icon;
    public final LinearLayout root;
    public final TextView subtitle;
    public final TextView title;

    public HeaderItemBinding(LinearLayout root, TextView title, ImageView icon, ImageView badge, TextView subtitle) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
    }

    public static HeaderItemBinding bind(View view) {
        // id is advanced before each lookup, so the single throw below reports the view that was
        // not found.
        int id = R.id.title;
        TextView title = (TextView) ViewFinder.findChildById(view, R.id.title);
        if (title != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildById(view, R.id.icon);
            if (icon != null) {
                // The cast happens only after title and icon are found; a root that is not a
                // LinearLayout fails here with ClassCastException rather than with the
                // missing-view exception.
                LinearLayout root = (LinearLayout) view;
                id = R.id.badge;
                ImageView badge = (ImageView) ViewFinder.findChildById(view, R.id.badge);
                if (badge != null) {
                    id = R.id.subtitle;
                    TextView subtitle = (TextView) ViewFinder.findChildById(view, R.id.subtitle);
                    if (subtitle != null) {
                        return new HeaderItemBinding(root, title, icon, badge, subtitle);
                    }
                }
            }
        }
        // The message is the result of Strings.decode followed by the full resource name of the
        // tracked id, for example that of R.id.badge when the badge is absent.
        throw new NullPointerException(Strings.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public LinearLayout getLinear3() {
        return root;
    }
}
