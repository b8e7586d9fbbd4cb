/*
 * Shows a long Snackbar over the activity's content view. It holds an inflated custom layout with
 * a title from resources and the given message, and tapping the message runs the listener through
 * a ClickDelegate. Nothing is shown in these cases: the fragment is null, it has no activity, the
 * activity is finishing or destroyed, or there is no content view. The static lastMessage,
 * lastShownAt, toast and lastDuration fields are not used by this method.
 */
package app.browser;

import app.remote.worker.ActionClickListener;
import text.Strings;
import app.ui.BrowserFragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarHelper {
    public static String lastMessage;
    public static long lastShownAt;
    public static Toast toast;
    public static long lastDuration;

    public static void showSnackbar(BrowserFragment fragment, String msg, ActionClickListener listener) {
        String title;
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (!fragment.getActivity().isDestroyed()) {
                View content = fragment.getActivity().findViewById(android.R.id.content);
                if (content == null) {
                    return;
                }
                // The built-in text is empty because the message appears in the custom view
                // instead.
                Snackbar snackbar = Snackbar.make(content, "", Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                // The Snackbar's root view is its SnackbarLayout, a ViewGroup, so the custom view
                // can be added to it.
                ViewGroup tvMsg = (Snackbar.SnackbarLayout) snackbarView;
                View customView = LayoutInflater.from(fragment.getContext()).inflate(2131558716, null);
                TextView titleView = customView.findViewById(2131363396);
                TextView message = customView.findViewById(2131363353);
                title = fragment.getContext().getResources().getString(2131821052);
                titleView.setText(title);
                message.setText(msg);
                message.setOnClickListener(new ClickDelegate(listener));
                TextView tvAction = snackbarView.findViewById(2131362999);
                tvAction.setTextColor(Color.parseColor(Strings.decode("", "")));
                // -1 is MATCH_PARENT for both dimensions, so the custom layout fills the bar.
                tvMsg.addView(customView, new LinearLayout.LayoutParams(-1, -1));
                snackbar.show();
            }
        }
    }
}
