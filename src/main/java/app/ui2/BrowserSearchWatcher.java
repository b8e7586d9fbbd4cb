/*
 * Watches the browser's URL input. After each edit it switches the font, the text size and the
 * clear button's visibility between an empty look and a filled look. Only afterTextChanged acts;
 * the other two callbacks do nothing.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.adapter.SearchSuggestionAdapter;
import app.dispatch2.FontLoader;
import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class BrowserSearchWatcher implements TextWatcher {
    public final BrowserActivity activity;

    public BrowserSearchWatcher(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true for null or zero-length text.
        boolean empty = TextUtils.isEmpty(s);
        // An empty field shows the hint font and size and hides the clear button.
        if(empty) {
            activity.urlInput.setTypeface(FontLoader.getFont(2131296259, activity));
            // Unit 0 is pixels, which matches getDimension returning a pixel value.
            activity.urlInput.setTextSize(0, activity.getResources().getDimension(2131166477));
            // The clear button is null-checked, so without one only the font and size change.
            if(activity.clearButton != null) {
                // 8 is View.GONE, which hides the button and frees its space. 0 below is
                // View.VISIBLE.
                activity.clearButton.setVisibility(8);
            }
        }
        else {
            activity.urlInput.setTypeface(FontLoader.getFont(2131296257, activity));
            activity.urlInput.setTextSize(0, activity.getResources().getDimension(2131166489));
            if(activity.clearButton != null) {
                activity.clearButton.setVisibility(0);
            }
        }
        SearchSuggestionAdapter adapter = activity.suggestionAdapter;
        if(!TextUtils.isEmpty(s)) {
            s.toString();
        }
        adapter.getClass();
    }
}
