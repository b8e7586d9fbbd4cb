package app.dialog3;

import android.view.View;

import app.util2.RatingPrompt;

/** The rating dialog's action button: keeps the chosen rating, closes the dialog and reports the rating. */
public final class ButtonClickListener implements View.OnClickListener {
    public final DialogViews views;
    public final RatingPrompt.DialogCallback callback;

    public ButtonClickListener(DialogViews views, RatingPrompt.DialogCallback callback) {
        this.views = views;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int rating = views.rating;
        if (rating == 0) {
            return;
        }
        RatingPrompt.saveStatus(rating, view.getContext());
        if (views.dialog != null && views.dialog.isShowing()) {
            views.dialog.dismiss();
        }
        if (callback != null) {
            callback.onDialogAction(rating);
        }
    }
}
