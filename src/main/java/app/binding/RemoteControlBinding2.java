/*
 * Holds direct references to the views of the remote-control page, so callers need no repeated
 * lookups. inflate builds the layout through WidgetInflater and hands the result to bind. bind
 * resolves each id under the root with find and passes the views to the constructor in one fixed
 * positional order, together with a KeypadBinding built from the included key panel. find fails
 * fast with an exception naming the missing id, so a layout lacking any listed view cannot produce
 * a partly filled binding. After construction every reference is final and never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.MarqueeTextView;
import smart.tv.remote.control.roku.widget.RemoteTouchpadView;
import smart.tv.remote.control.roku.widget.TouchPadView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import smart.tv.remote.control.roku.R;

/**
 * Every field is public, final and set once by the constructor. The class of each field must match
 * the view class declared for its id in the layout, or bind fails on the cast before an instance
 * exists.
 */
public final class RemoteControlBinding2 implements ViewBinding {
    /**
     * The outermost LinearLayout of the page, the same object getRoot returns and the one bind
     * casts from its argument.
     */
    public final LinearLayout root;
    public final ConstraintLayout constraint1;
    public final ImageView image1;
    public final LinearLayout linear2;
    public final LinearLayout linear3;
    public final View view1;
    public final ConstraintLayout constraint2;
    public final ConstraintLayout constraint3;
    public final ConstraintLayout constraint4;
    public final ConstraintLayout constraint5;
    public final ConstraintLayout constraint6;
    public final ImageView image2;
    public final ConstraintLayout constraint7;
    public final ImageView image3;
    public final ConstraintLayout constraint8;
    public final ImageView image4;
    public final ImageView image5;
    public final AppCompatImageView appImage1;
    public final AppCompatImageView appImage2;
    public final AppCompatImageView appImage3;
    public final AppCompatImageView appImage4;
    public final AppCompatImageView appImage5;
    public final ConstraintLayout constraint9;
    public final ImageView image6;
    public final ConstraintLayout constraint10;
    public final LinearLayout linear4;
    /**
     * Sub-binding for the key panel found under remote_include. It is the one entry that bind does
     * not pass through unchanged: the found view is wrapped by KeypadBinding.bindRemotePanel, so
     * lookups inside the panel follow that class's rules rather than find.
     */
    public final KeypadBinding include;
    public final ConstraintLayout constraint11;
    public final ImageView image7;
    public final ConstraintLayout constraint12;
    public final ImageView image8;
    public final ImageView image9;
    public final ImageView image10;
    public final ImageView image11;
    public final ImageView image12;
    public final ImageView image13;
    public final ImageView image14;
    public final ConstraintLayout constraint13;
    public final ImageView image15;
    public final RemoteTouchpadView remote;
    public final ConstraintLayout constraint14;
    public final ImageView image16;
    public final LinearLayout linear5;
    public final Space space1;
    public final Space space2;
    public final Space space3;
    public final Space space4;
    public final Space space5;
    public final Space space6;
    public final Space space7;
    public final Space space8;
    public final Space space9;
    public final Space space10;
    public final Space space11;
    public final Space space12;
    public final AppCompatImageView appImage6;
    public final ConstraintLayout constraint15;
    public final TouchPadView touchpad;
    public final MarqueeTextView marquee;
    public final View view2;
    public final ConstraintLayout constraint16;
    public final ImageView image17;
    public final ConstraintLayout constraint17;
    public final View view3;

    /**
     * Only stores references and checks nothing, so building an instance directly skips the
     * presence checks that find gives bind. Many parameters share a type, such as the seventeen
     * ConstraintLayouts and twelve Spaces. Swapping two of them in a call still compiles but wires
     * the wrong view, so the argument order here must match the order used in bind.
     */
    public RemoteControlBinding2(final LinearLayout root, final ConstraintLayout constraint1, final ImageView image1, final LinearLayout linear2, final LinearLayout linear3, final View view1, final ConstraintLayout constraint2, final ConstraintLayout constraint3, final ConstraintLayout constraint4, final ConstraintLayout constraint5, final ConstraintLayout constraint6, final ImageView image2, final ConstraintLayout constraint7, final ImageView image3, final ConstraintLayout constraint8, final ImageView image4, final ImageView image5, final AppCompatImageView appImage1, final AppCompatImageView appImage2, final AppCompatImageView appImage3, final AppCompatImageView appImage4, final AppCompatImageView appImage5, final ConstraintLayout constraint9, final ImageView image6, final ConstraintLayout constraint10, final LinearLayout linear4, final KeypadBinding include, final ConstraintLayout constraint11, final ImageView image7, final ConstraintLayout constraint12, final ImageView image8, final ImageView image9, final ImageView image10, final ImageView image11, final ImageView image12, final ImageView image13, final ImageView image14, final ConstraintLayout constraint13, final ImageView image15, final RemoteTouchpadView remote, final ConstraintLayout constraint14, final ImageView image16, final LinearLayout linear5, final Space space1, final Space space2, final Space space3, final Space space4, final Space space5, final Space space6, final Space space7, final Space space8, final Space space9, final Space space10, final Space space11, final Space space12, final AppCompatImageView appImage6, final ConstraintLayout constraint15, final TouchPadView touchpad, final MarqueeTextView marquee, final View view2, final ConstraintLayout constraint16, final ImageView image17, final ConstraintLayout constraint17, final View view3) {
        this.root = root;
        this.constraint1 = constraint1;
        this.image1 = image1;
        this.linear2 = linear2;
        this.linear3 = linear3;
        this.view1 = view1;
        this.constraint2 = constraint2;
        this.constraint3 = constraint3;
        this.constraint4 = constraint4;
        this.constraint5 = constraint5;
        this.constraint6 = constraint6;
        this.image2 = image2;
        this.constraint7 = constraint7;
        this.image3 = image3;
        this.constraint8 = constraint8;
        this.image4 = image4;
        this.image5 = image5;
        this.appImage1 = appImage1;
        this.appImage2 = appImage2;
        this.appImage3 = appImage3;
        this.appImage4 = appImage4;
        this.appImage5 = appImage5;
        this.constraint9 = constraint9;
        this.image6 = image6;
        this.constraint10 = constraint10;
        this.linear4 = linear4;
        this.include = include;
        this.constraint11 = constraint11;
        this.image7 = image7;
        this.constraint12 = constraint12;
        this.image8 = image8;
        this.image9 = image9;
        this.image10 = image10;
        this.image11 = image11;
        this.image12 = image12;
        this.image13 = image13;
        this.image14 = image14;
        this.constraint13 = constraint13;
        this.image15 = image15;
        this.remote = remote;
        this.constraint14 = constraint14;
        this.image16 = image16;
        this.linear5 = linear5;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.space5 = space5;
        this.space6 = space6;
        this.space7 = space7;
        this.space8 = space8;
        this.space9 = space9;
        this.space10 = space10;
        this.space11 = space11;
        this.space12 = space12;
        this.appImage6 = appImage6;
        this.constraint15 = constraint15;
        this.touchpad = touchpad;
        this.marquee = marquee;
        this.view2 = view2;
        this.constraint16 = constraint16;
        this.image17 = image17;
        this.constraint17 = constraint17;
        this.view3 = view3;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout that bind received, which is the top of the tree whose
        // descendants the other fields point into.
        return root;
    }

    /** The remote page (fragment_remote; its key panel is layout_remote_keys, KeypadBinding's). */
    public static RemoteControlBinding2 inflate(LayoutInflater inflater) {
        // Inflation and binding happen in one step, so any lookup failure in bind surfaces as an
        // exception from this call and no half-built binding is returned.
        return bind(WidgetInflater.inflate(inflater, R.layout.fragment_remote));
    }

    /**
     * Java evaluates the arguments left to right. The cast of root to LinearLayout therefore runs
     * first and throws ClassCastException before any lookup if the layout's outer view has another
     * class. After that each find runs in turn, and the first missing id stops the binding.
     */
    public static RemoteControlBinding2 bind(View root) {
        // Each find result is cast to the matching constructor parameter type at this call site.
        // An id that exists but names a view of a different class, for example a plain View where
        // a RemoteTouchpadView is expected, throws ClassCastException here rather than inside
        // find.
        return new RemoteControlBinding2((LinearLayout) root, find(root, R.id.remote_constraint1),
                find(root, R.id.remote_image1), find(root, R.id.remote_linear2), find(root, R.id.remote_linear3),
                find(root, R.id.remote_view1), find(root, R.id.remote_constraint2),
                find(root, R.id.remote_constraint3), find(root, R.id.remote_constraint4),
                find(root, R.id.remote_constraint5), find(root, R.id.remote_constraint6),
                find(root, R.id.remote_image2), find(root, R.id.remote_constraint7), find(root, R.id.remote_image3),
                find(root, R.id.remote_constraint8), find(root, R.id.remote_image4), find(root, R.id.remote_image5),
                find(root, R.id.remote_app_image1), find(root, R.id.remote_app_image2),
                find(root, R.id.remote_app_image3), find(root, R.id.remote_app_image4),
                find(root, R.id.remote_app_image5), find(root, R.id.remote_constraint9),
                find(root, R.id.remote_image6), find(root, R.id.remote_constraint10),
                find(root, R.id.remote_linear4), KeypadBinding.bindRemotePanel(find(root, R.id.remote_include)),
                find(root, R.id.remote_constraint11), find(root, R.id.remote_image7),
                find(root, R.id.remote_constraint12), find(root, R.id.remote_image8), find(root, R.id.remote_image9),
                find(root, R.id.remote_image10), find(root, R.id.remote_image11), find(root, R.id.remote_image12),
                find(root, R.id.remote_image13), find(root, R.id.remote_image14),
                find(root, R.id.remote_constraint13), find(root, R.id.remote_image15),
                find(root, R.id.remote_remote), find(root, R.id.remote_constraint14),
                find(root, R.id.remote_image16), find(root, R.id.remote_linear5), find(root, R.id.remote_space1),
                find(root, R.id.remote_space2), find(root, R.id.remote_space3), find(root, R.id.remote_space4),
                find(root, R.id.remote_space5), find(root, R.id.remote_space6), find(root, R.id.remote_space7),
                find(root, R.id.remote_space8), find(root, R.id.remote_space9), find(root, R.id.remote_space10),
                find(root, R.id.remote_space11), find(root, R.id.remote_space12), find(root, R.id.remote_app_image6),
                find(root, R.id.remote_constraint15), find(root, R.id.remote_touchpad),
                find(root, R.id.remote_marquee), find(root, R.id.remote_view2), find(root, R.id.remote_constraint16),
                find(root, R.id.remote_image17), find(root, R.id.remote_constraint17), find(root, R.id.remote_view3));
    }

    /**
     * Generic lookup whose T is inferred from where the result is used, so no cast is written at
     * call sites. The check against the real class happens there, and find itself only guards
     * against absence.
     */
    static <T extends View> T find(View root, int id) {
        // findChildViewById searches the views below root, so root itself is never returned even
        // if it carries the requested id.
        T view = ViewBindings.findChildViewById(root, id);
        // A null result means the id is absent from this view tree. The message is the full
        // resource name in package:type/entry form, for example ending in id/remote_touchpad,
        // which points straight at the missing view instead of failing later on a null field.
        if (view == null) throw new NullPointerException(root.getResources().getResourceName(id));
        return view;
    }
}
