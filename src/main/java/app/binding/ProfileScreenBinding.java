/*
 * Inflates the profile_screen layout and binds twenty of its views plus the constraint root.
 * inflate looks up each id with ViewBindings.findChildViewById, which returns null when the id is
 * absent, and passes the results straight to the constructor with no check. Any field except root
 * can therefore be null, and code using it must allow for that. As in the player binding, each
 * lookup's type is inferred from the constructor parameter, so argument order decides which view
 * lands in which field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import smart.tv.remote.control.roku.R;

public final class ProfileScreenBinding implements ViewBinding {
    public final ImageView avatar;
    public final LinearLayout container;
    public final AppCompatTextView actionText;
    public final View bottomBar;
    public final View bottomDivider;
    public final ConstraintLayout bodyLayout;
    public final ImageView coverImage;
    public final AppCompatTextView countText;
    public final AppCompatEditText searchField;
    public final AppCompatTextView emailText;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    /**
     * historyList and itemsList are two separate lists; this binding sets an adapter on neither.
     */
    public final RecyclerView historyList;
    public final AppCompatImageView menuIcon;
    public final AppCompatTextView nameText;
    public final RecyclerView itemsList;
    public final AppCompatTextView phoneText;
    public final View separator;
    /**
     * The scroll view is bound separately from the views it may contain; the fields do not say
     * which view is nested in which.
     */
    public final NestedScrollView scrollView;
    public final ConstraintLayout root;
    public final View overlayView;

    /**
     * The parameter order differs from the field declarations. inflate passes its lookups in
     * parameter order; for example, the R.id.emailText lookup is the fifth argument and fills
     * emailText.
     */
    public ProfileScreenBinding(ConstraintLayout root, ImageView avatar, LinearLayout container, AppCompatTextView nameText, AppCompatTextView emailText, AppCompatTextView phoneText, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ConstraintLayout footerLayout, ImageView coverImage, View overlayView, AppCompatEditText searchField, AppCompatImageView menuIcon, RecyclerView itemsList, NestedScrollView scrollView, RecyclerView historyList, AppCompatTextView countText, View separator, AppCompatTextView actionText, View bottomBar, View bottomDivider) {
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.coverImage = coverImage;
        this.overlayView = overlayView;
        this.searchField = searchField;
        this.menuIcon = menuIcon;
        this.itemsList = itemsList;
        this.scrollView = scrollView;
        this.historyList = historyList;
        this.countText = countText;
        this.separator = separator;
        this.actionText = actionText;
        this.bottomBar = bottomBar;
        this.bottomDivider = bottomDivider;
    }

    /** Inflates the edit-remote screen (profile_screen) and binds its views. */
    public static ProfileScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, and the root's layout_
        // attributes are not turned into layout params until a parent adds it.
        View view = inflater.inflate(R.layout.profile_screen, null, false);
        // The cast requires the inflated root to be a ConstraintLayout. Each lookup searches only
        // beneath that root, not the root itself. A view of the wrong type fails with
        // ClassCastException where it is passed, while a missing view just becomes a null field.
        return new ProfileScreenBinding((ConstraintLayout) view,
                ViewBindings.findChildViewById(view, R.id.avatar),
                ViewBindings.findChildViewById(view, R.id.container),
                ViewBindings.findChildViewById(view, R.id.nameText),
                ViewBindings.findChildViewById(view, R.id.emailText),
                ViewBindings.findChildViewById(view, R.id.phoneText),
                ViewBindings.findChildViewById(view, R.id.headerLayout),
                ViewBindings.findChildViewById(view, R.id.bodyLayout),
                ViewBindings.findChildViewById(view, R.id.footerLayout),
                ViewBindings.findChildViewById(view, R.id.coverImage),
                ViewBindings.findChildViewById(view, R.id.overlayView),
                ViewBindings.findChildViewById(view, R.id.searchField),
                ViewBindings.findChildViewById(view, R.id.menuIcon),
                ViewBindings.findChildViewById(view, R.id.itemsList),
                ViewBindings.findChildViewById(view, R.id.scrollView),
                ViewBindings.findChildViewById(view, R.id.historyList),
                ViewBindings.findChildViewById(view, R.id.countText),
                ViewBindings.findChildViewById(view, R.id.separator),
                ViewBindings.findChildViewById(view, R.id.actionText),
                ViewBindings.findChildViewById(view, R.id.bottomBar),
                ViewBindings.findChildViewById(view, R.id.bottomDivider));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
