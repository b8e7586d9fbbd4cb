package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the views of one ConstraintLayout row: two plain views, a label and a detail text view,
 * and an icon. It stores references only.
 */
public final class UrlListener implements ViewBinding
{
    public final ConstraintLayout rootView;
    
    public final View divider;
    
    public final View separator;
    
    public final AppCompatTextView labelText;
    
    public final AppCompatImageView iconView;
    
    public final AppCompatTextView detailText;
    
    /**
     * divider and separator are both Views, and labelText and detailText are both
     * AppCompatTextViews, so each pair binds by argument position only.
     */
    public UrlListener(final ConstraintLayout rootView, final View divider, final View separator, final AppCompatTextView labelText, final AppCompatImageView iconView, final AppCompatTextView detailText) {
        this.rootView = rootView;
        this.divider = divider;
        this.separator = separator;
        this.labelText = labelText;
        this.iconView = iconView;
        this.detailText = detailText;
    }
    
    /**
     * Returns the ConstraintLayout root that holds the other views.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
