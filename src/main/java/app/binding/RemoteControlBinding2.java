package app.binding;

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

/**
 * Binding for a large control layout. Every field is final and assigned once, by position, from a
 * 64-argument constructor. No field is checked for null.
 */
public final class RemoteControlBinding2 implements ViewBinding {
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
     * A nested binding, not a view. Its own views are reached through it rather than through
     * fields of this class.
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
    /**
     * remote and touchpad have different custom view types, so one cannot be passed where the
     * other is expected.
     */
    public final RemoteTouchpadView remote;
    public final ConstraintLayout constraint14;
    public final ImageView image16;
    public final LinearLayout linear5;
    /**
     * Twelve Space fields. An Android Space takes room in the layout but draws nothing.
     */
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
     * Most arguments share a type: seventeen ConstraintLayout, seventeen ImageView, six
     * AppCompatImageView and twelve Space. Within each type only position links an argument to its
     * field. Inserting or removing one argument shifts every later field of that type without a
     * compile error.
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

    /**
     * Returns the outer LinearLayout passed as the first constructor argument.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Builds the remote page in code (as KeypadBinding.inflate does; the page's layout file is not
     * in the first commit): a header (icon, device name), two ad rows, the key rows (each key a
     * ConstraintLayout around its icon), the keys/touchpad switch, the key panel ([include]: rockers and
     * D-pad) and the touchpad ([constraint15], hidden until the switch shows it), the shortcut apps.
     */
    public static RemoteControlBinding2 inflate(android.view.LayoutInflater inflater) {
        android.content.Context c = inflater.getContext();
        int dp = (int) c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF1E1E2A);
        ConstraintLayout[] box = new ConstraintLayout[17];
        ImageView[] image = new ImageView[17];
        for (int i = 0; i < 17; i++) {
            box[i] = new ConstraintLayout(c);
            image[i] = new ImageView(c);
            box[i].addView(image[i], new ConstraintLayout.LayoutParams(-1, -1));
        }
        AppCompatImageView[] app = new AppCompatImageView[6];
        Space[] space = new Space[12];
        for (int i = 0; i < 12; i++) space[i] = new Space(c);
        LinearLayout linear2 = new LinearLayout(c), linear3 = new LinearLayout(c), linear4 = new LinearLayout(c), linear5 = new LinearLayout(c);
        View view1 = new View(c), view2 = new View(c), view3 = new View(c);
        MarqueeTextView marquee = new MarqueeTextView(c, null);
        marquee.setTextColor(0xFFFFFFFF);
        LinearLayout header = new LinearLayout(c);
        header.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        box[0].removeView(image[0]);
        header.addView(image[0], new LinearLayout.LayoutParams(32 * dp, 32 * dp));
        header.addView(marquee, new LinearLayout.LayoutParams(0, -2, 1));
        box[0].addView(header, new ConstraintLayout.LayoutParams(-1, -2));
        KeypadBinding include = KeypadBinding.inflateRemotePanel(inflater);
        linear4.addView(include.root, new LinearLayout.LayoutParams(-1, -2));
        TouchPadView touchpad = new TouchPadView(c, null);
        box[14].addView(touchpad, new ConstraintLayout.LayoutParams(-1, 217 * dp));
        box[14].setVisibility(View.GONE);
        RemoteTouchpadView remote = new RemoteTouchpadView(c, null);
        for (int i = 0; i < 6; i++) {
            app[i] = new AppCompatImageView(c);
            linear5.addView(app[i]);
        }
        // the keys: three rows of three, then the two rockers; each a plain round placeholder
        LinearLayout[] rows = new LinearLayout[4];
        for (int r = 0; r < 4; r++) {
            rows[r] = new LinearLayout(c);
            rows[r].setGravity(android.view.Gravity.CENTER);
        }
        int[] keys = {5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 16};
        for (int k = 0; k < keys.length; k++) {
            ConstraintLayout key = box[keys[k]];
            android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
            shape.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            shape.setColor(0xFF3A3A4A);
            key.setBackground(shape);
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(56 * dp, 56 * dp);
            size.setMargins(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            rows[Math.min(k / 3, 3)].addView(key, size);
        }
        View[] order = {box[0], linear2, view1, linear4, box[14], remote, rows[0], rows[1], rows[2], rows[3], box[1],
                box[2], box[3], box[4], view2, linear5, linear3, view3};
        for (View v : order) root.addView(v);
        for (View divider : new View[] {view1, view2, view3}) divider.getLayoutParams().height = dp;
        linear4.getLayoutParams().width = -1;
        for (Space s : space) root.addView(s);
        return new RemoteControlBinding2(root, box[0], image[0], linear2, linear3, view1, box[1], box[2], box[3], box[4],
                box[5], image[5], box[6], image[6], box[7], image[7], image[1], app[0], app[1], app[2], app[3], app[4],
                box[8], image[8], box[9], linear4, include, box[10], image[10], box[11], image[11], image[2], image[3],
                image[4], image[9], image[12], image[13], box[12], image[14], remote, box[13], image[15], linear5,
                space[0], space[1], space[2], space[3], space[4], space[5], space[6], space[7], space[8], space[9],
                space[10], space[11], app[5], box[14], touchpad, marquee, view2, box[15], image[16], box[16], view3);
    }
}
