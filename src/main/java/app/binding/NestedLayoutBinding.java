/*
 * Exposes the views of a form-like layout with a header section, a body section, an avatar and
 * many text and divider views, all children of one ConstraintLayout root. The constructor takes
 * twenty-nine child references and assigns each one to the field of the same name, without lookups
 * or checks. Every field is final, so a binding describes exactly one inflated tree for its whole
 * life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View spacerView;

    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final View topDivider;
    public final ImageView avatarImage;
    public final AppCompatTextView nameText;
    public final AppCompatTextView emailText;
    public final View footerDivider;
    public final AppCompatTextView phoneText;
    public final AppCompatTextView addressText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView extraText;
    public final AppCompatTextView cityText;
    public final AppCompatTextView zipText;
    public final AppCompatTextView countryText;
    public final AppCompatTextView stateText;
    public final View leftDivider;
    public final View rightDivider;
    public final AppCompatTextView tagText;
    public final AppCompatTextView codeText;
    public final AppCompatTextView linkText;
    public final View bottomDivider;
    public final View shadowView;
    public final AppCompatTextView hintText;
    public final AppCompatTextView captionText;
    public final AppCompatTextView helperText;
    public final AppCompatTextView errorText;
    public final View borderView;
    public final View frameView;

    /**
     * Most arguments share the types AppCompatTextView or View, so the compiler cannot catch two
     * of them swapped at a call site. Argument order, not field order, decides which view lands in
     * which field; for example, spacerView comes right after footerDivider, while its field is
     * declared near the top.
     */
    public NestedLayoutBinding(ConstraintLayout root, ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
                               View topDivider, ImageView avatarImage, AppCompatTextView nameText,
                               AppCompatTextView emailText, AppCompatTextView phoneText, AppCompatTextView addressText,
                               AppCompatTextView noteText, AppCompatTextView cityText, AppCompatTextView zipText,
                               AppCompatTextView countryText, View footerDivider, View spacerView,
                               AppCompatTextView stateText, AppCompatTextView extraText, View leftDivider,
                               View rightDivider, AppCompatTextView tagText, AppCompatTextView codeText,
                               AppCompatTextView linkText, View bottomDivider, View shadowView,
                               AppCompatTextView hintText, AppCompatTextView captionText, AppCompatTextView helperText,
                               AppCompatTextView errorText, View borderView, View frameView) {
        // Nothing here rejects null, so a null argument stays in its field until the first use of
        // that field throws.
        this.rootView = root;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.topDivider = topDivider;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.noteText = noteText;
        this.cityText = cityText;
        this.zipText = zipText;
        this.countryText = countryText;
        this.footerDivider = footerDivider;
        this.spacerView = spacerView;
        this.stateText = stateText;
        this.extraText = extraText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.tagText = tagText;
        this.codeText = codeText;
        this.linkText = linkText;
        this.bottomDivider = bottomDivider;
        this.shadowView = shadowView;
        this.hintText = hintText;
        this.captionText = captionText;
        this.helperText = helperText;
        this.errorText = errorText;
        this.borderView = borderView;
        this.frameView = frameView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
