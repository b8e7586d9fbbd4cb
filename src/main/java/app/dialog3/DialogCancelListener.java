/*
 * Cancel handler that holds an optional callback given as a RatingPrompt.DialogCallback and, on
 * every cancel, dismisses the dialog whether or not the callback is set.
 */
package app.dialog3;

import android.content.DialogInterface;

import dialog.DialogActionListener;
import text.Strings;
import app.util2.RatingPrompt;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogActionListener callback;

    public DialogCancelListener(final RatingPrompt.DialogCallback callback2) {
        callback = callback2;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogActionListener dialogActionListener = callback;
        if (dialogActionListener != null) {
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
        }
        // Dismissal sits outside the null check, so a cancel with no callback still closes the
        // dialog.
        dialog.dismiss();
    }
}
