/*
 * Controller for a five-star rating dialog. StarClickListener turns a click on one of five star
 * views into a rating from 0 to 5, rewrites each star's checked state, then calls updateState.
 * updateState restyles the dialog from that rating: it shows the unrated layout at 0, and
 * otherwise hides the prompt and footer, picks icon, title, message and button resources, and
 * selects an entry in rateHelper. At a five-star rating with launchOnTopRating set it also opens
 * cfg.targetUri, notifies the callback and dismisses the dialog. The static locale helpers stand
 * apart from this flow.
 */
package app.dialog3;

import app.dispatch4.ActionDialog;
import app.ui.ViewUpdateRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.RatingPrompt;

import text.Strings;

import java.util.Locale;

import dialog.ChoiceList;
import dialog.DialogActionListener;
import dialog.DialogBuilder;
import dialog.DialogConfig;

import smart.tv.remote.control.roku.rate.StarCheckView1;
import smart.tv.remote.control.roku.rate.common.roundview.DJRoundLinearLayout;

public abstract class RateDialog {
    /**
     * Checks the JVM default locale first and falls back to the context's configuration locale, so
     * a match in either one gives true.
     */
    public static boolean isRegionLocale(Context context) {
        if (matchesLocale(Locale.getDefault())) return true;
        final Configuration configuration = context.getResources().getConfiguration();
        // A null configuration counts as no match rather than throwing.
        return configuration != null && matchesLocale(configuration.locale);
    }

    /**
     * A null locale gives false; otherwise the country must equal the decoded value ignoring case,
     * or the lowercased language must start with the other decoded value.
     */
    public static boolean matchesLocale(Locale locale) {
        if (locale != null) {
            try {
                final String country = locale.getCountry();
                final String lang = locale.getLanguage();
                // Empty country or language strings are skipped, so a locale carrying only one of
                // the two can still match on the other.
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase(Strings.decode("", "")))
                    return true;
                if (!TextUtils.isEmpty(lang) && lang.toLowerCase().startsWith(Strings.decode("", "")))
                    return true;
            } catch (Exception e) {
                // Any exception while reading or comparing is printed and treated as no match.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * All view fields except iconView are dereferenced without null checks in updateState and
     * StarClickListener, so they must be bound before any star is clicked.
     */
    public TextView titleText;
    public TextView messageText;
    public TextView actionText;
    public View promptView;
    public View footerView;
    public StarCheckView1 starOne;
    public StarCheckView1 starTwo;
    public StarCheckView1 starThree;
    public StarCheckView1 starFour;
    public StarCheckView1 starFive;
    public DJRoundLinearLayout roundButton;
    public ImageView iconView;
    /**
     * Shared state between StarClickListener and updateState: 0 means no star chosen, and 1 to 5
     * is the current rating; the click handler only ever sets values in that range.
     */
    public int rating = 0;
    /**
     * updateState selects index rating minus one here, so rating 1 selects entry 0 and rating 5
     * selects entry 4.
     */
    public ChoiceList rateHelper;
    /**
     * Only dismissed after a five-star launch, and only while showing.
     */
    public ActionDialog dialog;

    /**
     * Rebuilds the dialog from the current rating; the caller must set rating first, as
     * StarClickListener does before each call.
     */
    public final void updateState(final Context context, final DialogConfig cfg, final DialogActionListener callback) {
        // Any nonzero rating switches to the rated layout; 0 restores the initial prompt layout in
        // the else branch.
        if (rating != 0) {
            promptView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            starFive.initDrawables(false);
            roundButton.getRoundDelegate().setGradient(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{context.getColor(2131099762), context.getColor(2131099764)});
            actionText.setTextColor(context.getColor(2131099904));

            // Defaults used when no case overrides them; buttonResId keeps its default for ratings
            // 1 to 4, and only rating 5 replaces it.
            int iconResId = 2131231604;
            int buttonResId = 2131821065;
            int titleResId = 2131821328;
            int messageResId = 2131821042;

            // Ratings 1, 2 and 3 share one title and message and differ only in icon and selection
            // index; 4 and 5 each have their own title and message.
            switch (rating) {
                case 5:
                    buttonResId = 2131821076;
                    iconResId = 2131231609;
                    titleResId = 2131821043;
                    messageResId = 2131820858;
                    // Example: rating 5 selects index 4, and rating 2 further down selects index
                    // 1.
                    rateHelper.select(4);
                    break;
                case 4:
                    iconResId = 2131231608;
                    titleResId = 2131820857;
                    messageResId = 2131820859;
                    rateHelper.select(3);
                    break;
                case 3:
                    iconResId = 2131231607;
                    titleResId = 2131820685;
                    messageResId = 2131821079;
                    rateHelper.select(2);
                    break;
                case 2:
                    iconResId = 2131231606;
                    titleResId = 2131820685;
                    messageResId = 2131821079;
                    rateHelper.select(1);
                    break;
                case 1:
                    iconResId = 2131231605;
                    titleResId = 2131820685;
                    messageResId = 2131821079;
                    rateHelper.select(0);
                    break;
            }

            if (this.iconView != null) iconView.setImageResource(iconResId);
            messageText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            messageText.setText(messageResId);
            titleText.setText(titleResId);
            // Posting queues the runnable on the title view's message queue, so it runs after this
            // call returns and after the new title text is set.
            titleText.post(new ViewUpdateRunnable(this, 3));
            actionText.setText(buttonResId);
            actionText.setEnabled(true);

            // The launch, callback and dismissal happen only when both the config flag is on and
            // the rating is exactly 5; lower ratings leave the dialog open.
            if (cfg.launchOnTopRating && rating == 5) {
                final String tag = DialogBuilder.TAG;
                try {
                    Intent intent = new Intent(Strings.decode("", ""), Uri.parse(cfg.targetUri));
                    // An empty or null targetPackage leaves the intent unrestricted, so any app
                    // able to handle the URI may receive it.
                    if (!TextUtils.isEmpty(cfg.targetPackage)) {
                        intent.setPackage(cfg.targetPackage);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If the first start fails, for example because the restricted package has no
                    // matching activity, it retries without the package and with
                    // FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is not an
                    // Activity.
                    e.printStackTrace();
                    try {
                        Intent intent = new Intent(Strings.decode("", ""), Uri.parse(cfg.targetUri));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }

                if (callback != null) {
                    // The listener is cast back to RatingPrompt.DialogCallback, so any other
                    // DialogActionListener implementation passed in would throw ClassCastException
                    // here; the callback receives the rating, which is always 5 at this point.
                    final int selected = rating;
                    ((RatingPrompt.DialogCallback) callback).onDialogAction(selected);
                    Strings.decode("", "");
                    Strings.decode("", "");
                    Strings.decode("", "");
                }

                // The isShowing check avoids dismissing a dialog that was never shown or is
                // already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else {
            // Unrated layout: default title and icon, a disabled action button, and visible prompt
            // and footer.
            titleText.setText(2131821328);
            titleText.post(new ViewUpdateRunnable(this, 3));
            if (this.iconView != null) iconView.setImageResource(2131231604);
            actionText.setEnabled(false);
            promptView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            starFive.initDrawables(true);
            // The same color is passed for both gradient stops, so the button gets a flat fill
            // until a star is chosen.
            roundButton.getRoundDelegate().setGradient(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{context.getColor(2131099692), context.getColor(2131099692)});
            actionText.setTextColor(context.getColor(2131099749));
        }
    }

    /**
     * Inner class, so every instance reads and writes the enclosing dialog's rating and star views
     * directly.
     */
    public final class StarClickListener implements View.OnClickListener {
        public final DialogActionListener listener;
        public final DialogConfig config;

        /**
         * The callback is stored under the wider DialogActionListener type and handed to
         * updateState, which casts it back.
         */
        public StarClickListener(final DialogConfig cfg, final RatingPrompt.DialogCallback callback) {
            this.config = cfg;
            this.listener = callback;
        }

        @Override
        public final void onClick(final View v) {
            final int viewId = v.getId();
            // The reversed mapping applies only when reversed is set and reverseDisabled is not;
            // in it starOne is worth five and starFive is worth one, and the checked stars run
            // from the clicked one to starFive.
            if (config.reversed && !config.reverseDisabled) {
                // Reversed order: the first star stands for five.
                starOne.showUnchecked();
                // Clicking the star that equals the current rating lowers it by one and unchecks
                // just that star, for example rating 5 becomes 4 with starOne cleared; any other
                // rating jumps to that star's value and rewrites all five checks.
                if (viewId == 2131362859) {
                    if (rating == 5) {
                        rating = 4;
                        starOne.setCheck(false);
                    } else {
                        rating = 5;
                        starOne.setCheck(true);
                        starTwo.setCheck(true);
                        starThree.setCheck(true);
                        starFour.setCheck(true);
                        starFive.setCheck(true);
                    }
                    // Every matched id ends in updateState with the view's context; an unmatched
                    // id changes nothing and skips the update.
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362860) {
                    if (rating == 4) {
                        rating = 3;
                        starTwo.setCheck(false);
                    } else {
                        rating = 4;
                        starOne.setCheck(false);
                        starTwo.setCheck(true);
                        starThree.setCheck(true);
                        starFour.setCheck(true);
                        starFive.setCheck(true);
                    }
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362861) {
                    if (rating == 3) {
                        rating = 2;
                        starThree.setCheck(false);
                    } else {
                        rating = 3;
                        starOne.setCheck(false);
                        starTwo.setCheck(false);
                        starThree.setCheck(true);
                        starFour.setCheck(true);
                        starFive.setCheck(true);
                    }
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362862) {
                    if (rating == 2) {
                        rating = 1;
                        starFour.setCheck(false);
                    } else {
                        rating = 2;
                        starOne.setCheck(false);
                        starTwo.setCheck(false);
                        starThree.setCheck(false);
                        starFour.setCheck(true);
                        starFive.setCheck(true);
                    }
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362863) {
                    // This is the only reversed path to 0, which makes updateState fall back to
                    // the unrated layout.
                    if (rating == 1) {
                        rating = 0;
                        starFive.setCheck(false);
                    } else {
                        rating = 1;
                        starOne.setCheck(false);
                        starTwo.setCheck(false);
                        starThree.setCheck(false);
                        starFour.setCheck(false);
                        starFive.setCheck(true);
                    }
                    updateState(v.getContext(), config, listener);
                }
            } else {
                // Holding the starFive monitor, the current bitmap is reset to starBitmap;
                // postInvalidate then schedules a redraw, and it may be called from any thread.
                synchronized (starFive) {
                    starFive.currentBitmap = starFive.starBitmap;
                    starFive.postInvalidate();
                }
                // Normal order: starOne is worth one and starFive is worth five, and the checked
                // stars run from starOne up to the clicked one.
                if (viewId == 2131362859) {
                    // Same toggle as the reversed case: for example, at rating 1 a second click on
                    // this star gives 0 and the unrated layout.
                    if (rating == 1) {
                        rating = 0;
                        starOne.setCheck(false);
                    } else {
                        rating = 1;
                        starOne.setCheck(true);
                        starTwo.setCheck(false);
                        starThree.setCheck(false);
                        starFour.setCheck(false);
                        starFive.setCheck(false);
                    }
                    updateState(v.getContext(), config, listener);

                } else if (viewId == 2131362860) {
                    if (rating == 2) {
                        rating = 1;
                        starTwo.setCheck(false);
                    } else {
                        rating = 2;
                        starOne.setCheck(true);
                        starTwo.setCheck(true);
                        starThree.setCheck(false);
                        starFour.setCheck(false);
                        starFive.setCheck(false);
                    }
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362861) {
                    if (rating == 3) {
                        rating = 2;
                        starThree.setCheck(false);
                    } else {
                        rating = 3;
                        starOne.setCheck(true);
                        starTwo.setCheck(true);
                        starThree.setCheck(true);
                        starFour.setCheck(false);
                        starFive.setCheck(false);
                    }
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362862) {
                    if (rating == 4) {
                        rating = 3;
                        starFour.setCheck(false);
                    } else {
                        rating = 4;
                        starOne.setCheck(true);
                        starTwo.setCheck(true);
                        starThree.setCheck(true);
                        starFour.setCheck(true);
                        starFive.setCheck(false);
                    }
                    updateState(v.getContext(), config, listener);
                } else if (viewId == 2131362863) {
                    // At rating 5 a repeat click on starFive drops to 4; any other rating jumps to
                    // 5 and checks all stars.
                    if (rating == 5) {
                        rating = 4;
                        starFive.setCheck(false);
                    } else {
                        rating = 5;
                        starOne.setCheck(true);
                        starTwo.setCheck(true);
                        starThree.setCheck(true);
                        starFour.setCheck(true);
                        starFive.setCheck(true);
                    }
                    updateState(v.getContext(), config, listener);
                }
            }
        }
    }
}
