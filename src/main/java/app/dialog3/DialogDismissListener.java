package app.dialog3;

import android.content.DialogInterface;

import app.util2.RatingPrompt;

/** When the rating dialog closes: stops the star shake and lets the next prompt be shown. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogViews views;
    public final RatingPrompt.DialogCallback callback;

    public DialogDismissListener(DialogViews views, RatingPrompt.DialogCallback callback) {
        this.views = views;
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (views.rateHelper != null) {
            views.rateHelper.dismissed = true;
            views.rateHelper.cancelShake();
        }
        RatingPrompt.promptActive = false;
    }
}
