/*
 * Decides when to show an in-app rating dialog and records how the user answered. Progress is kept
 * in static fields and in one JSON status string in shared preferences. shouldShowRating and
 * showIfEligible first check a remotely configured flag (loadFlag must give 1), the device locale
 * and the stored status, and only then call showDialog. showDialog sets ratingType, marks
 * promptActive and attaches listeners to the dialog views. A chosen action reaches DialogCallback,
 * which requests a Play review flow; if that throws, promptRating opens feedback or the store and
 * saveStatus stores the action.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.Analytics;
import app.dialog3.ButtonClickListener;
import app.dialog3.DialogCancelListener;
import app.dialog3.DialogDismissListener;
import app.dialog3.DialogViews;
import app.dialog3.RateDialog;
import config.RemoteConfig;
import dialog.ChoiceList;
import dialog.DialogActionListener;
import dialog.DialogBuilder;
import dialog.DialogConfig;
import prefs.SharedPrefsHelper;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import smart.tv.remote.control.roku.activity.ActivityFeedback;
import smart.tv.remote.control.roku.base.BaseApp;
import text.Strings;
import tracking.EventTracker;

public final class RatingPrompt {

    public static final String statusKey = Strings.text("", "");

    /**
     * -1 means the remote value has not been read yet. loadFlag stores any digits-only value here
     * and returns it from then on.
     */
    public static int cachedFlag = -1;
    public static boolean dialogShowing = false;
    public static String ratingType = "";
    /**
     * showDialog sets this and nothing in this class clears it, so once any dialog has been
     * started, shouldShowRating returns false for the rest of the process.
     */
    public static boolean promptActive = false;
    public static int launchCount = 0;
    public static int sessionCount = 0;
    public static boolean storeOpened = false;
    public static boolean feedbackDone = false;
    public static boolean dialogReady = false;
    public static boolean feedbackSent = false;

    public interface RatingListener {}
    public static RatingListener listener = null;

    public static boolean shouldShowRating(Activity activity) {
        if (promptActive) return false;

        int flag = loadFlag();

        // Any flag other than 1 turns the prompt off. loadFlag gives 1 when the remote value is
        // empty or not all digits.
        if (flag != 1) {
            EventTracker.track("", "", "", "", "", "", "", "");
            return false;
        }

        if (RateDialog.isRegionLocale(activity)) {
            EventTracker.track("", "", "", "", "", "", "", "");
            return false;
        }

        // getStoredStatus returns 0 when nothing is stored, so on a first run this check always
        // passes.
        boolean gateClosed = getStoredStatus(activity) >= 4;
        if (gateClosed) {
            EventTracker.track("", "", "", "", "", "", "", "");
            return false;
        }

        boolean shown = false;
        // Example with sessionCount 2: launches 1, 3, 6 and 9 show the dialog with source 4, and
        // launches 2, 4 and 5 do not. launchCount 0 never qualifies, even though 0 % 3 is 0.
        if ((launchCount == 1 || launchCount % 3 == 0) && sessionCount >= 2 && launchCount != 0) {
            showDialog(activity, 4);
            shown = true;
        }

        // The start index is read from preferences once and then cached
        if (StartIndexStore.state == null) {
            StartIndexStore.StartIndexState newState = new StartIndexStore.StartIndexState();
            if (activity != null) {
                // A missing, empty or malformed preference leaves startIndex at the
                // StartIndexState default.
                String raw = SharedPrefsHelper.getString2(activity, "app_user_status", "");
                if (!TextUtils.isEmpty(raw)) {
                    try {
                        // optInt gives 0 when startIndex is absent or cannot be read as a number.
                        newState.startIndex = new JSONObject(raw).optInt("startIndex");
                    } catch (JSONException e) {
                        // malformed status keeps the default start index
                    }
                }
            }
            StartIndexStore.state = newState;
        }
        StartIndexStore.StartIndexState state = StartIndexStore.state;
        int counter = state != null ? state.startIndex : 0;
        // Indexes above 6 return false even when the launch check above has already shown the
        // dialog.
        if (counter > 6) return false;

        // Only start indexes 3 and 6 force a dialog, with source 1 and 2 respectively. Both return
        // true even when the launch check did not fire.
        if (counter == 3 || counter == 6) {
            showDialog(activity, counter == 3 ? 1 : 2);
            return true;
        }

        return shown;
    }

    /**
     * Returns one integer field of the stored JSON. A missing or empty preference, malformed JSON
     * or an absent field all give 0.
     */
    public static int getStoredStatus(Context context) {
        String raw = SharedPrefsHelper.getString2(context, Strings.text("", ""), "");
        JSONObject obj = null;
        if (!TextUtils.isEmpty(raw)) {
            try {
                obj = new JSONObject(raw);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj != null ? obj.optInt(Strings.text("", "")) : 0;
    }

    /**
     * Uses the same flag, locale and status checks as shouldShowRating but ignores promptActive
     * and the counters. Source 5 skips the closed-status check, so it can still show after a
     * status of 4 or more.
     */
    public static void showIfEligible(Activity activity, int sourceIndex) {
        if (loadFlag() != 1) return;
        if (RateDialog.isRegionLocale(activity)) return;

        boolean gateClosed = getStoredStatus(activity) >= 4;
        if (gateClosed && 5 != sourceIndex) return;

        showDialog(activity, sourceIndex);
    }

    /**
     * An empty or non-digit value returns 1 without being cached, so remote config is read again
     * on the next call. A sign such as in "-1" also counts as non-digit. A digits-only value too
     * large for int makes parseInt throw NumberFormatException.
     */
    public static int loadFlag() {
        if (cachedFlag != -1) return cachedFlag;

        String defValue = Strings.text("", "");
        String value = RemoteConfig.getString(statusKey, defValue);

        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            cachedFlag = Integer.parseInt(value);
        } else {
            return 1;
        }

        return cachedFlag;
    }

    public static void saveStatus(int action, Context context) {
        // Always writes unless ratingType equals one particular type. For that type it writes only
        // when the new action is above the stored status, so the saved value can rise but never
        // fall. Example: with stored 3, action 2 is skipped and action 5 is saved.
        if (!Objects.equals(ratingType, Strings.text("", "")) || getStoredStatus(context) < action) {
            try {
                JSONObject root = new JSONObject();
                // The boolean field is true for actions 4 and above; a failure while building or
                // saving is printed and nothing is stored.
                root.put(Strings.text("", ""), action >= 4);
                root.put(Strings.text("", ""), action);
                SharedPrefsHelper.putString3(context, Strings.text("", ""), root.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A stored status of exactly 5 opens the feedback screen; any other status opens the store
     * link. starAction is saved only afterwards, so the branch follows the status as it was before
     * this call.
     */
    public static void promptRating(Activity activity, int starAction) {
        if (getStoredStatus(activity) == 5) {
            ActivityFeedback.Launcher2.start(activity, BaseApp.openCountLimit, getRatingTypeCode(), null);
            feedbackSent = true;
        } else {
            StoreLauncher.getInstance().openLink(activity, Strings.text("", ""));
            storeOpened = true;
        }

        Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", "") + ratingType);
        saveStatus(starAction, activity);
    }

    /**
     * Maps ratingType to the code passed to the feedback screen. The first matching string wins,
     * and any other value gives 8.
     */
    public static int getRatingTypeCode() {
        return Strings.text("", "").equals(ratingType) ? 6
                : Strings.text("", "").equals(ratingType) ? 7
                : Strings.text("", "").equals(ratingType) ? 10
                : Strings.text("", "").equals(ratingType) ? 9
                : 8;
    }

    public static void showDialog(Activity activity, int starRating) {
        DialogConfig config = new DialogBuilder(activity).config;
        config.cancelOnTouchOutside = true;

        // Each starRating from 1 to 6 sets its own ratingType and logs an event. Any other value
        // keeps the previous ratingType.
        if (starRating == 1) {
            ratingType = Strings.text("", "");
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        } else if (starRating == 2) {
            ratingType = Strings.text("", "");
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        } else if (starRating == 3) {
            ratingType = Strings.text("", "");
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        } else if (starRating == 4) {
            ratingType = Strings.text("", "");
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        } else if (starRating == 5) {
            ratingType = Strings.text("", "");
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        } else if (starRating == 6) {
            ratingType = Strings.text("", "");
            Analytics.logEvent(activity, Strings.text("", ""), Strings.text("", ""));
        }

        // Set before the dialog is built, so shouldShowRating stays closed even if building fails.
        promptActive = true;

        // The callback keeps the ratingType from this moment, so later changes to the static field
        // do not alter what this dialog reports.
        final String localRatingType = ratingType;
        final DialogCallback callback = new DialogCallback(activity, localRatingType);

        DialogViews views = new DialogViews();
        try {
            // In a region locale no dialog is built, although promptActive and ratingType are
            // already set.
            boolean isRegion = RateDialog.isRegionLocale(activity);
            if (!isRegion) {
                Strings.text("", "");
                Strings.text("", "");

                final ArrayList allViews = new ArrayList<>();
                views.rateHelper = new ChoiceList(allViews);
                views.dialog = views.create(activity, config, views.rateHelper, callback);
                views.dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside);

                // Star views are added from five down to one when config is reversed and not
                // compact, and from one up to five otherwise.
                if (config.reversed && !config.compact) {
                    allViews.add(views.starFive);
                    allViews.add(views.starFour);
                    allViews.add(views.starThree);
                    allViews.add(views.starTwo);
                    allViews.add(views.starOne);
                } else {
                    allViews.add(views.starOne);
                    allViews.add(views.starTwo);
                    allViews.add(views.starThree);
                    allViews.add(views.starFour);
                    allViews.add(views.starFive);
                }

                views.dialog.setOnCancelListener(new DialogCancelListener(callback));
                views.actionText.setOnClickListener(new ButtonClickListener(views, callback));
                views.dialog.setOnDismissListener(new DialogDismissListener(views, callback));
                CastImageAdapter.setup(views.dialog.getWindow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class DialogCallback implements DialogActionListener {
        public final Activity activity;
        public final String ratingType;

        public DialogCallback(Activity activity, String ratingType) {
            this.activity = activity;
            this.ratingType = ratingType;
            // Creating a callback clears the shared dialogShowing flag that FeedbackListener sets.
            RatingPrompt.dialogShowing = false;
        }

        @Override
        public void onDialogAction(int action) {
            Activity activity = this.activity;
            if (activity == null) return;
            RatingPrompt.dialogReady = true;

            // Only action 5 goes further; every other action only sets dialogReady. The review
            // manager uses the application context when there is one. If creating it or requesting
            // the flow throws, promptRating runs at once.
            if (action == 5) {
                try {
                    Context appContext = activity.getApplicationContext();
                    ReviewManager manager = ReviewManagerFactory.create(
                            appContext != null ? appContext : activity);
                    manager.requestReviewFlow().addOnCompleteListener(new ClearDialog(this, manager, action));
                } catch (Exception e) {
                    RatingPrompt.promptRating(activity, action);
                }
            }
        }
    }
}
