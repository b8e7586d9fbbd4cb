/*
 * Reacts to the end of a Void task for a rating dialog callback and picks one of two paths from
 * the shared RatingPrompt.feedbackDone flag, which it clears afterwards. The task's result itself
 * is not read.
 */
package app.util2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import text.Strings;
import subscribe.PendingSubscribeRequest;
import app.views.ViewFinder;

public final class DialogCompleteListener implements OnCompleteListener<Void> {

    public final RatingPrompt.DialogCallback callback;
    public final int action;

    public DialogCompleteListener(RatingPrompt.DialogCallback callback, int action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public void onComplete(Task<Void> task) {
        boolean feedbackPending = RatingPrompt.feedbackDone;
        int savedAction = action;

        // A false flag sends the saved action to promptRating, which opens feedback or the store
        // and saves the status. Otherwise the registered listener, if any, is dispatched and the
        // status is saved directly.
        if (!feedbackPending) {
            RatingPrompt.promptRating(callback.activity, savedAction);
        } else {
            if (RatingPrompt.listener != null) {
                ((PendingSubscribeRequest) RatingPrompt.listener).dispatch();
            }

            ViewFinder.markDone(callback.activity, Strings.text("", ""));
            RatingPrompt.saveStatus(savedAction, callback.activity);
        }

        // Clearing the flag on every completion means the next completion takes the promptRating
        // path unless feedbackDone is set again in between.
        RatingPrompt.feedbackDone = false;
    }
}
