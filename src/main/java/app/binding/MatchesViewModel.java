package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a RelativeLayout holding a title, a clear icon, a label and two AppCompatEditText fields.
 * Callers read and write the two inputs through searchEdit and secondEdit.
 */
public final class MatchesViewModel implements ViewBinding
{
    public final RelativeLayout rootView;
    
    public final TextView titleText;

    public final ImageView clearIcon;

    public final AppCompatEditText searchEdit;

    public final AppCompatTextView labelText;

    public final AppCompatEditText secondEdit;

    /**
     * searchEdit and secondEdit have the same type, so reversing them compiles silently and makes
     * each field point at the other input.
     */
    public MatchesViewModel(final RelativeLayout rootView, final TextView titleText, final ImageView clearIcon, final AppCompatEditText searchEdit, final AppCompatTextView labelText, final AppCompatEditText secondEdit) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.clearIcon = clearIcon;
        this.searchEdit = searchEdit;
        this.labelText = labelText;
        this.secondEdit = secondEdit;
    }
    
    /**
     * Returns the RelativeLayout root passed in.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
