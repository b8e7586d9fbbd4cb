/*
 * Inflates the detail_card layout and binds its views, checking each required id in a fixed order
 * before building the object. An int tracker always holds the id of the view currently being
 * looked up, so when any lookup returns null control falls through to one throw that names exactly
 * that view. The two guidelines are checked but not kept, since the binding has no field for them.
 * A successful inflate therefore yields a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import smart.tv.remote.control.roku.R;

import text.Strings;
import androidx.viewbinding.ViewBinding;
import app.views.ViewFinder;

public final class DetailCardBinding implements ViewBinding {
    public final TextView amountText;
    public final AppCompatTextView descriptionText;
    public final TextView dateText;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final ConstraintLayout root;
    public final TextView statusText;
    public final TextView timeText;
    public final AppCompatTextView titleText;

    public DetailCardBinding(ConstraintLayout root, AppCompatTextView titleText, TextView dateText, TextView timeText, AppCompatTextView descriptionText, LinearLayout leftContainer, LinearLayout rightContainer, TextView amountText, TextView statusText) {
        this.root = root;
        this.titleText = titleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.amountText = amountText;
        this.statusText = statusText;
    }

    public static DetailCardBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false leaves the view detached; the caller attaches
        // getRoot to its own hierarchy.
        View view = layoutInflater.inflate(R.layout.detail_card, null, false);
        // id starts at the first lookup's id and is moved forward before each later lookup, so it
        // always names the view whose absence ends the chain.
        int id = R.id.titleText;
        AppCompatTextView titleText = (AppCompatTextView) ViewFinder.findChildById(view, R.id.titleText);
        if (titleText != null) {
            id = R.id.dateText;
            TextView dateText = (TextView) ViewFinder.findChildById(view, R.id.dateText);
            if (dateText != null) {
                id = R.id.timeText;
                TextView timeText = (TextView) ViewFinder.findChildById(view, R.id.timeText);
                if (timeText != null) {
                    id = R.id.descriptionText;
                    AppCompatTextView descriptionText = (AppCompatTextView) ViewFinder.findChildById(view, R.id.descriptionText);
                    if (descriptionText != null) {
                        // After the four text views a second tracker, innerId, follows the
                        // remaining lookups; it is copied into id only when one of them fails.
                        int innerId = R.id.guideFirst;
                        // The guidelines must exist, but they are only tested for presence and
                        // never stored.
                        if (((Guideline) ViewFinder.findChildById(view, R.id.guideFirst)) != null) {
                            innerId = R.id.guideSecond;
                            if (((Guideline) ViewFinder.findChildById(view, R.id.guideSecond)) != null) {
                                innerId = R.id.leftContainer;
                                LinearLayout leftContainer = (LinearLayout) ViewFinder.findChildById(view, R.id.leftContainer);
                                if (leftContainer != null) {
                                    innerId = R.id.rightContainer;
                                    LinearLayout rightContainer = (LinearLayout) ViewFinder.findChildById(view, R.id.rightContainer);
                                    if (rightContainer != null) {
                                        innerId = R.id.amountText;
                                        TextView amountText = (TextView) ViewFinder.findChildById(view, R.id.amountText);
                                        if (amountText != null) {
                                            innerId = R.id.statusText;
                                            TextView statusText = (TextView) ViewFinder.findChildById(view, R.id.statusText);
                                            if (statusText != null) {
                                                // Reached only when every lookup succeeded; the cast
                                                // requires the layout's root to be a
                                                // ConstraintLayout.
                                                return new DetailCardBinding((ConstraintLayout) view, titleText, dateText, timeText, descriptionText, leftContainer, rightContainer, amountText, statusText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only if a lookup after descriptionText failed. For example, when
                        // guideSecond is missing, innerId is guideSecond here, so the exception
                        // names that guideline and not descriptionText.
                        id = innerId;
                    }
                }
            }
        }
        // The message is the result of Strings.decode followed by the full resource name of the
        // tracked id, for example the name of R.id.dateText when only that view is absent.
        throw new NullPointerException(Strings.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
