/*
 * Serves two layouts through one class. The first is a number keypad whose ten RoundKeyView digits
 * are set up with their own labels. The second is a remote-control key panel whose children are
 * found by id and kept as untyped views. inflate builds the number keypad through the first
 * constructor. bind checks the panel's children and uses the second constructor, which delegates
 * to the first and then fills the panel fields. bindRemotePanel calls bind and then recolours the
 * pad and the two rockers. Each path fills only one set of fields, so the other set stays null on
 * that instance.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.widget.RoundKeyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import text.Strings;

public final class KeypadBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View divider;
    /**
     * keyOne through keyTen hold the digit keys from inflate, in the order 0 to 9. After bind they
     * are null.
     */
    @NonNull public final RoundKeyView keyOne;
    @NonNull public final RoundKeyView keyTwo;
    @NonNull public final RoundKeyView keyThree;
    @NonNull public final RoundKeyView keyFour;
    @NonNull public final RoundKeyView keyFive;
    @NonNull public final RoundKeyView keySix;
    @NonNull public final RoundKeyView keySeven;
    @NonNull public final RoundKeyView keyEight;
    @NonNull public final RoundKeyView keyNine;
    @NonNull public final RoundKeyView keyTen;

    /**
     * Used by inflate. The panel fields keyA to keyM keep their default null.
     */
    public KeypadBinding(@NonNull final ConstraintLayout root, @NonNull final View divider, @NonNull final RoundKeyView keyOne, @NonNull final RoundKeyView keyTwo, @NonNull final RoundKeyView keyThree, @NonNull final RoundKeyView keyFour, @NonNull final RoundKeyView keyFive, @NonNull final RoundKeyView keySix, @NonNull final RoundKeyView keySeven, @NonNull final RoundKeyView keyEight, @NonNull final RoundKeyView keyNine, @NonNull final RoundKeyView keyTen, @NonNull final RoundKeyView keyEleven, @NonNull final RoundKeyView keyTwelve) {
        this.root = root;
        this.divider = divider;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.keySeven = keySeven;
        this.keyEight = keyEight;
        this.keyNine = keyNine;
        this.keyTen = keyTen;
    }

    // The keypad of the remote screen (the other layout bound under this name).
    public View keyA;
    public View keyB;
    public View keyC;
    public View keyD;
    /**
     * The only panel field typed as RoundKeyView. bind casts the view at its id, so a different
     * widget there throws ClassCastException.
     */
    public RoundKeyView touchKey;
    public View keyF;
    public View keyG;
    public View keyH;
    public View keyI;
    public View keyJ;
    public View keyK;
    public View keyL;
    public View keyM;

    /**
     * Delegates to the first constructor to set root, then assigns the thirteen panel views. The
     * digit-keypad fields end up null, so reading keyOne on a panel binding gives null.
     */
    public KeypadBinding(ConstraintLayout rootView, View keyA, View keyB, View keyC, View keyD, RoundKeyView touchKey, View keyF, View keyG, View keyH, View keyI, View keyJ, View keyK, View keyL, View keyM) {
        this(rootView, null, (RoundKeyView) null, null, null, null, null, null, null, null, null, null, null, null);
        this.keyA = keyA;
        this.keyB = keyB;
        this.keyC = keyC;
        this.keyD = keyD;
        this.touchKey = touchKey;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyH = keyH;
        this.keyI = keyI;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
        this.keyM = keyM;
    }

    /** The remote page's key panel (layout_remote_keys): volume rocker, D-pad, channel rocker and touch key. */
    public static KeypadBinding bindRemotePanel(View root) {
        // bind runs first, so every required child has been checked before any cast below.
        KeypadBinding binding = bind(root);
        // keyB must be a MenuView and keyA and keyC must be ChannelViews, or these casts throw
        // ClassCastException. The pad gets one fixed ARGB colour for its background and another
        // for its centre.
        smart.tv.remote.control.roku.widget.MenuView pad = (smart.tv.remote.control.roku.widget.MenuView) binding.keyB;
        pad.backgroundPaint.setColor(0xFF3A3A4A);
        pad.centerPaint.setColor(0xFF50506A);
        // Both rockers get the same fill colour as the pad background. The array only lets one
        // loop cover the two views.
        for (View key : new View[] {binding.keyA, binding.keyC}) {
            smart.tv.remote.control.roku.widget.ChannelView rocker = (smart.tv.remote.control.roku.widget.ChannelView) key;
            rocker.fillPaint.setColor(0xFF3A3A4A);
        }
        return binding;
    }

    /** The number keypad (dialog_number_keypad): keyOne is the 0 key, keyTwo to keyTen are 1 to 9. */
    public static KeypadBinding inflate(android.view.LayoutInflater inflater) {
        View root = WidgetInflater.inflate(inflater, R.layout.dialog_number_keypad);
        // Display density, the factor that converts density-independent pixels to real pixels.
        float dp = root.getResources().getDisplayMetrics().density;
        // Indexed by digit, so ids[d] is the key that shows d. Reordering this array changes which
        // label each key draws.
        int[] ids = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4, R.id.digit_5,
                R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};
        RoundKeyView[] keys = new RoundKeyView[10];
        for (int digit = 0; digit < 10; digit++) {
            // findViewById returns null when the id is absent, and the next line would then throw
            // NullPointerException.
            RoundKeyView key = root.findViewById(ids[digit]);
            key.textMode = true;
            key.text = String.valueOf(digit);
            key.textPaint.setColor(android.graphics.Color.WHITE);
            // The text size is 24 dp in pixels: at density 2.0 this is 48 px, and at 3.0 it is 72
            // px.
            key.textPaint.setTextSize(24 * dp);
            // Measures the label into key.textBounds after the size is set, so the box matches the
            // final text size. Measuring before setTextSize would give a box for the old size.
            key.textPaint.getTextBounds(key.text, 0, key.text.length(), key.textBounds);
            keys[digit] = key;
        }
        // keys[0], the 0 key, becomes keyOne and keys[9] becomes keyTen. The handle view fills the
        // divider slot, and the last two key slots get null.
        return new KeypadBinding((ConstraintLayout) root, root.findViewById(R.id.keypad_handle), keys[0], keys[1],
                keys[2], keys[3], keys[4], keys[5], keys[6], keys[7], keys[8], keys[9], null, null);
    }

    // Every child is checked in layout order; the first one missing is reported
    public static KeypadBinding bind(View root) {
        // ImageView-typed ids are checked for presence only. The cast throws ClassCastException if
        // the view there is of another type.
        if (((ImageView) ViewBindings.findChildViewById(root, 2131361950)) == null) throw missing(root, 2131361950);
        if (((ImageView) ViewBindings.findChildViewById(root, 2131362138)) == null) throw missing(root, 2131362138);
        // Panel keys are kept as plain View, so bind makes no type demand on them. bindRemotePanel
        // casts them to their concrete types later.
        View keyA = ViewBindings.findChildViewById(root, 2131362139);
        if (keyA == null) throw missing(root, 2131362139);
        View keyB = ViewBindings.findChildViewById(root, 2131362140);
        if (keyB == null) throw missing(root, 2131362140);
        if (((ImageView) ViewBindings.findChildViewById(root, 2131362469)) == null) throw missing(root, 2131362469);
        View keyC = ViewBindings.findChildViewById(root, 2131362476);
        if (keyC == null) throw missing(root, 2131362476);
        View keyD = ViewBindings.findChildViewById(root, 2131362477);
        if (keyD == null) throw missing(root, 2131362477);
        RoundKeyView touchKey = (RoundKeyView) ViewBindings.findChildViewById(root, 2131362762);
        if (touchKey == null) throw missing(root, 2131362762);
        if (((ImageView) ViewBindings.findChildViewById(root, 2131362776)) == null) throw missing(root, 2131362776);
        if (((ImageView) ViewBindings.findChildViewById(root, 2131362913)) == null) throw missing(root, 2131362913);
        View keyF = ViewBindings.findChildViewById(root, 2131362915);
        if (keyF == null) throw missing(root, 2131362915);
        View keyG = ViewBindings.findChildViewById(root, 2131362916);
        if (keyG == null) throw missing(root, 2131362916);
        if (((ImageView) ViewBindings.findChildViewById(root, 2131363474)) == null) throw missing(root, 2131363474);
        View keyH = ViewBindings.findChildViewById(root, 2131363475);
        if (keyH == null) throw missing(root, 2131363475);
        View keyI = ViewBindings.findChildViewById(root, 2131363476);
        if (keyI == null) throw missing(root, 2131363476);
        View keyJ = ViewBindings.findChildViewById(root, 2131363482);
        if (keyJ == null) throw missing(root, 2131363482);
        View keyK = ViewBindings.findChildViewById(root, 2131363483);
        if (keyK == null) throw missing(root, 2131363483);
        View keyL = ViewBindings.findChildViewById(root, 2131363484);
        if (keyL == null) throw missing(root, 2131363484);
        View keyM = ViewBindings.findChildViewById(root, 2131363485);
        if (keyM == null) throw missing(root, 2131363485);

        // The root is cast to ConstraintLayout for the second constructor, which then fills the
        // panel fields.
        return new KeypadBinding((ConstraintLayout) root,
                keyA, keyB, keyC, keyD, touchKey,
                keyF, keyG, keyH, keyI, keyJ, keyK, keyL, keyM);
    }

    /**
     * Returns the exception rather than throwing it, so call sites can write throw missing(...),
     * which the compiler sees as ending the branch. The message joins the result of Strings.decode
     * with the id's resource name, and getResourceName throws Resources.NotFoundException for an
     * unknown id.
     */
    private static NullPointerException missing(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
