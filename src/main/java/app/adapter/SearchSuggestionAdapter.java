/*
 * Drives the drop-down of an address field. A Filter fetches suggestions for the typed text over
 * HTTP on the filter's worker thread, and publishResults swaps them into suggestions on the UI
 * thread. getView renders that list, treating an empty string at index 0 as a row that shows the
 * clipboard text. A tap goes through ItemClickHandler, which casts the listener to
 * BrowserCallbackHolder, writes the chosen text into its activity's urlInput, then closes the
 * search panel and keyboard and shows results.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.browser.HeaderMatcher;
import app.media3.MediaUtils;
import text.Strings;
import app.ui2.BrowserCallbackHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.activity.BrowserActivity;

public final class SearchSuggestionAdapter extends BaseAdapter implements Filterable {
    /**
     * Its context is used to read the clipboard in getView and performFiltering; ItemClickHandler
     * only checks it for null.
     */
    public final AutoCompleteTextView textView;
    /**
     * Must be a BrowserCallbackHolder, because ItemClickHandler casts it; the interface itself
     * declares no methods.
     */
    public final SuggestionSelectionListener listener;
    /**
     * Rows on show; replaced as a whole only in publishResults.
     */
    public final ArrayList<String> suggestions = new ArrayList<>();
    public SuggestionFilter filter;

    public interface SuggestionSelectionListener {
    }

    public final class ItemClickHandler implements View.OnClickListener {
        /**
         * Index captured when getView binds the row and looked up in suggestions at click time.
         */
        public final int position;

        public ItemClickHandler(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Does nothing while the list is empty or textView or listener is missing.
            if (textView != null && getCount() > 0 && listener != null) {
                ArrayList<String> updatedSuggestions = SearchSuggestionAdapter.this.suggestions;
                BrowserCallbackHolder callbackHolder = (BrowserCallbackHolder) listener;
                int clickPosition = position;
                String suggestion = updatedSuggestions.get(clickPosition);
                BrowserActivity activity = callbackHolder.activity;
                // the empty entry at the top stands for the clipboard text
                if (clickPosition == 0 && "".equals(suggestion)) {
                    activity.urlInput.setText(MediaUtils.getClipboardText(activity));
                } else {
                    activity.urlInput.setText(suggestion);
                }
                // The chosen text is set first so getUrlText below reads it when results are
                // shown.
                activity.urlInput.dismissDropDown();
                activity.setSearchVisible(false);
                activity.showSearchResults(activity.getUrlText());
                activity.setKeyboardVisible(false);
            }
        }
    }

    /**
     * Stored as the view tag so a recycled header view skips findViewById.
     */
    public static final class HeaderViewHolder {
        public TextView headerText;

        HeaderViewHolder() {
        }
    }

    /**
     * Stored as the view tag so a recycled suggestion view skips findViewById.
     */
    public static final class ItemViewHolder {
        public TextView text;

        ItemViewHolder() {
        }
    }

    public SearchSuggestionAdapter(AppCompatAutoCompleteTextView textView2, BrowserCallbackHolder listener2) {
        textView = textView2;
        listener = listener2;
    }

    public int getCount() {
        return suggestions.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Any empty string is type 0 and all else type 1; with getViewTypeCount returning 2 the list
     * recycles the two layouts apart, so getView's tag casts match the view it gets back.
     */
    public int getItemViewType(int position) {
        if ("".equals(suggestions.get(position))) {
            return 0;
        }
        return 1;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        Strings.decode("", "");
        Strings.decode("", "");
        ArrayList<String> arrayList = suggestions;
        arrayList.toString();
        String suggestion = arrayList.get(position);
        // performFiltering only ever inserts the empty marker at index 0, so this test agrees with
        // getItemViewType.
        if (position == 0 && "".equals(suggestion)) {
            HeaderViewHolder holder2;
            if (view == null) {
                holder2 = new HeaderViewHolder();
                view = View.inflate(parent.getContext(), R.layout.list_item_header_address_from_clipboard_suggest, null);
                holder2.headerText = (TextView) view.findViewById(2131363368);
                view.setTag(holder2);
            } else {
                holder2 = (HeaderViewHolder) view.getTag();
            }
            // The clipboard is read again on every bind, so the header shows what it holds now.
            holder2.headerText.setText(MediaUtils.getClipboardText(textView.getContext()));
        } else {
            if (view == null) {
                holder = new ItemViewHolder();
                view = View.inflate(parent.getContext(), R.layout.list_item_address_suggest, null);
                holder.text = (TextView) view.findViewById(R.id.search_item_tv);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            holder.text.setText(suggestion);
        }
        // A new handler on each bind gives a recycled view the position it now shows.
        view.setOnClickListener(new ItemClickHandler(position));
        return view;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public Filter getFilter() {
        SuggestionFilter suggestionFilter;
        // Built on first request and reused for every later filtering pass.
        if (filter == null) {
            suggestionFilter = new SuggestionFilter(this);
            filter = suggestionFilter;
        }
        return filter;
    }

    public final class SuggestionFilter extends Filter {
        public final SearchSuggestionAdapter owner;
        public final HeaderMatcher suggestionClient;

        public SuggestionFilter(SearchSuggestionAdapter searchSuggestionAdapter) {
            owner = searchSuggestionAdapter;
            suggestionClient = new HeaderMatcher();
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            Strings.decode("", "");
            Strings.decode("", "");
            SearchSuggestionAdapter searchSuggestionAdapter = SearchSuggestionAdapter.this;
            Filter.FilterResults filterResults = new Filter.FilterResults();
            String clipboardText = MediaUtils.getClipboardText(searchSuggestionAdapter.textView.getContext());
            ArrayList<String> arrayList = null;
            if (charSequence == null || charSequence.length() == 0) {
                if (clipboardText == null || TextUtils.isEmpty(clipboardText.trim())) {
                    // A null result makes publishResults skip the update, so the earlier rows
                    // stay.
                    return null;
                }
                ArrayList<String> arrayList2 = new ArrayList<>();
                arrayList2.add("");
                filterResults.values = arrayList2;
                filterResults.count = arrayList2.size();
            } else {
                String query = charSequence.toString();
                String response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(HeaderMatcher.DEFAULT_VALUE
                            + URLEncoder.encode(query, Strings.decode("", ""))).openConnection();
                    connection.setRequestMethod(Strings.decode("", ""));
                    connection.connect();
                    if (connection.getResponseCode() == 200) {
                        Map<String, List<String>> headerFields = connection.getHeaderFields();
                        String defaultCharset = Strings.decode("", "");
                        // The charset comes from the response headers through
                        // HeaderMatcher.extractFirstMatch, with the default used when it finds
                        // none.
                        String headerCharset = HeaderMatcher.extractFirstMatch(headerFields);
                        String charset = headerCharset != null ? headerCharset : defaultCharset;
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(),
                                charset));
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            builder.append(line);
                        }
                        reader.close();
                        connection.disconnect();
                        response = builder.toString();
                    } else {
                        // A non-200 reply becomes "[]", which parses to an empty array and so
                        // yields no suggestions.
                        response = "[]";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Connection or read failures take the same "[]" path as a non-200 reply.
                    response = "[]";
                }
                try {
                    JSONArray array = new JSONArray(response);
                    // The reply must be a JSON array of more than two entries whose entry 1 holds
                    // the suggestion strings; for example ["ca",["cat","car"],[]] gives "cat" and
                    // "car", while a two-entry reply gives none.
                    if (array.length() > 2) {
                        JSONArray jsonArray = array.getJSONArray(1);
                        ArrayList<String> fetched = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            fetched.add(jsonArray.getString(i));
                        }
                        arrayList = fetched;
                    }
                } catch (JSONException e) {
                    // On a malformed reply the list stays null and becomes empty just below.
                    e.printStackTrace();
                }
                ArrayList<String> searchSuggestions = arrayList;
                if (searchSuggestions == null) {
                    searchSuggestions = new ArrayList<>();
                }
                // A copy, so the marker can go in at index 0 without touching the fetched list.
                ArrayList arrayList3 = new ArrayList(searchSuggestions);
                if (!(clipboardText == null || TextUtils.isEmpty(clipboardText.trim()))) {
                    // For query "ca" with text on the clipboard the rows become "", "cat", "car".
                    arrayList3.add(0, "");
                }
                filterResults.count = arrayList3.size();
                filterResults.values = arrayList3;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // The count is not checked, so an empty list still clears the rows.
            if (filterResults != null && filterResults.values != null) {
                SearchSuggestionAdapter searchSuggestionAdapter = SearchSuggestionAdapter.this;
                searchSuggestionAdapter.suggestions.clear();
                searchSuggestionAdapter.suggestions.addAll((Collection) filterResults.values);
                // owner is this same adapter, passed in by getFilter, so the drop-down redraws
                // with the new rows.
                owner.notifyDataSetChanged();
            }
        }
    }
}
