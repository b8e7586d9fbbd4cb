package app.transition;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class TransitionComparator implements Comparator<ActivityTransition> {
    @Override
    public int compare(ActivityTransition transition, ActivityTransition t1) {
        Preconditions.OJ(transition);
        Preconditions.OJ(t1);
        int first = transition.f;
        int second = t1.f;
        if (first != second) {
            return first < second ? -1 : 1;
        } else {
            first = transition.k;
            second = t1.k;
            if (first == second) {
                return 0;
            } else {
                return first < second ? -1 : 1;
            }
        }
    }
}
