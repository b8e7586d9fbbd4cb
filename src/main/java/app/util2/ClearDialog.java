package app.util2;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * After a five-star rating: when Play has a review flow ready it is launched and, once it ends, the
 * dialog goes on; otherwise the rating goes the app's own way (store page or feedback).
 */
public final class ClearDialog implements OnCompleteListener<ReviewInfo> {
    public final RatingPrompt.DialogCallback callback;
    public final ReviewManager manager;
    public final int action;

    public ClearDialog(RatingPrompt.DialogCallback callback, ReviewManager manager, int action) {
        this.callback = callback;
        this.manager = manager;
        this.action = action;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Activity activity = callback.activity;
        if (activity == null) {
            return;
        }
        if (task.isSuccessful() && task.getResult() != null) {
            manager.launchReviewFlow(activity, task.getResult())
                    .addOnCompleteListener(new DialogCompleteListener(callback, action));
        } else {
            RatingPrompt.promptRating(activity, action);
        }
    }
}
