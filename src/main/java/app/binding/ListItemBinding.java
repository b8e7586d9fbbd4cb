/*
 * Inflates one item layout and exposes its views. inflate creates the view tree without attaching
 * it to the parent. It then looks up thirteen children by id with ViewBindings.findChildViewById
 * in a fixed order, throwing NullPointerException on the first one missing. Finally it calls the
 * constructor, which copies the views into final fields. getRoot returns the inflated
 * ConstraintLayout, which is also stored as panel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import text.Strings;

public final class ListItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View divider;
    @NonNull public final RelativeLayout content;
    @NonNull public final ImageView icon;
    @NonNull public final LinearLayout rowOne;
    @NonNull public final LinearLayout rowTwo;
    @NonNull public final LinearLayout rowThree;
    @NonNull public final ImageView imageView;
    @NonNull public final RecyclerView list;
    @NonNull public final View separator;
    @NonNull public final AppCompatTextView title;
    @NonNull public final View overlay;
    /**
     * inflate sets this to the same object as root, so changes made through either field affect
     * the same ConstraintLayout.
     */
    @NonNull public final ConstraintLayout panel;

    /**
     * Copies the views into fields in parameter order. panel comes last and, when built by
     * inflate, is the root itself.
     */
    public ListItemBinding(@NonNull final ConstraintLayout root, @NonNull final View divider, @NonNull final RelativeLayout content, @NonNull final ImageView icon, @NonNull final LinearLayout rowOne, @NonNull final LinearLayout rowTwo, @NonNull final LinearLayout rowThree, @NonNull final ImageView imageView, @NonNull final RecyclerView list, @NonNull final View separator, @NonNull final TextView caption, @NonNull final AppCompatTextView title, @NonNull final View overlay, @NonNull final ConstraintLayout panel) {
        this.root = root;
        this.divider = divider;
        this.content = content;
        this.icon = icon;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.imageView = imageView;
        this.list = list;
        this.separator = separator;
        this.title = title;
        this.overlay = overlay;
        this.panel = panel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the inflated root, the same object held in panel.
        return this.root;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup parent) {
        final View rootView;
        // With attachToRoot false, LayoutInflater uses parent only to build layout params for the
        // new root, and the caller must add the returned view to a container itself.
        rootView = inflater.inflate(2131558540, parent, false);
        final View divider;
        // Every lookup follows the same pattern. It finds the child under the new root, and if the
        // child is absent it throws NullPointerException whose message is the result of
        // Strings.decode joined with the id's resource name. The first missing id in this order is
        // the one reported.
        divider = ViewBindings.findChildViewById(rootView, 2131361874);
        if (divider == null) {
            String resourceName = rootView.getResources().getResourceName(2131361874);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final RelativeLayout content;
        content = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131361876);
        if (content == null) {
            String resourceName = rootView.getResources().getResourceName(2131361876);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final LottieAnimationView animation;
        // Checked for presence like the others, so a missing animation view stops inflate here.
        animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131361891);
        if (animation == null) {
            String resourceName = rootView.getResources().getResourceName(2131361891);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final ImageView icon;
        icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131361935);
        if (icon == null) {
            String resourceName = rootView.getResources().getResourceName(2131361935);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final LinearLayout rowOne;
        rowOne = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131361942);
        if (rowOne == null) {
            String resourceName = rootView.getResources().getResourceName(2131361942);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final LinearLayout rowTwo;
        rowTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131361988);
        if (rowTwo == null) {
            String resourceName = rootView.getResources().getResourceName(2131361988);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final LinearLayout rowThree;
        rowThree = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362508);
        if (rowThree == null) {
            String resourceName = rootView.getResources().getResourceName(2131362508);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final ImageView imageView;
        // Uses the same numeric id as the touch key that KeypadBinding.bind looks up. Lookups are
        // scoped to the given root, so each layout resolves its own view.
        imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362762);
        if (imageView == null) {
            String resourceName = rootView.getResources().getResourceName(2131362762);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final RecyclerView list;
        // The cast throws ClassCastException before the null check if the view at this id is not a
        // RecyclerView.
        list = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362882);
        if (list == null) {
            String resourceName = rootView.getResources().getResourceName(2131362882);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final View separator;
        separator = ViewBindings.findChildViewById(rootView, 2131363181);
        if (separator == null) {
            String resourceName = rootView.getResources().getResourceName(2131363181);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final TextView caption;
        caption = (TextView) ViewBindings.findChildViewById(rootView, 2131363274);
        if (caption == null) {
            String resourceName = rootView.getResources().getResourceName(2131363274);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final AppCompatTextView title;
        title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363320);
        if (title == null) {
            String resourceName = rootView.getResources().getResourceName(2131363320);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final View overlay;
        overlay = ViewBindings.findChildViewById(rootView, 2131363327);
        if (overlay == null) {
            String resourceName = rootView.getResources().getResourceName(2131363327);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        // rootView is cast to ConstraintLayout twice, once for root and once for panel, so both
        // fields hold the same object. A layout whose root is not a ConstraintLayout throws
        // ClassCastException here.
        return new ListItemBinding((ConstraintLayout) rootView, divider, content, icon, rowOne, rowTwo, rowThree, imageView, list, separator, caption, title, overlay, (ConstraintLayout) rootView);
    }
}
