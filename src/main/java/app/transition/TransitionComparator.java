/*
 * Orders activity transitions by activity type, then by transition type, both ascending; null
 * arguments are rejected.
 */
package app.transition;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class TransitionComparator implements Comparator<ActivityTransition> {
    @Override
    public int compare(ActivityTransition transition, ActivityTransition t1) {
        Preconditions.checkNotNull(transition);
        Preconditions.checkNotNull(t1);
        int first = transition.getActivityType();
        int second = t1.getActivityType();
        // Explicit comparisons avoid subtraction overflow; for example, activity types 3 and 7
        // give -1, and equal types fall through to the transition type.
        if (first != second) {
            return first < second ? -1 : 1;
        } else {
            first = transition.getTransitionType();
            second = t1.getTransitionType();
            if (first == second) {
                return 0;
            } else {
                return first < second ? -1 : 1;
            }
        }
    }
}
