/*
 * Holds a BrowserActivity for a search suggestion selection listener. It declares no methods of
 * its own.
 */
package app.ui2;

import app.adapter.SearchSuggestionAdapter;
import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class BrowserCallbackHolder implements SearchSuggestionAdapter.SuggestionSelectionListener {
    public final BrowserActivity activity;
    public BrowserCallbackHolder(BrowserActivity activity) {
        this.activity = activity;
    }
}
