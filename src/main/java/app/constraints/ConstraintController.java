/*
 * Base for controllers that watch one device condition through a ConstraintTracker and report
 * which work specs it blocks or allows. onWorkSpecsChanged rebuilds matchingIds from the specs
 * that pass isEligible. While any spec matches, the controller stays registered with the tracker;
 * when none match, it unregisters. Tracker updates arrive through onStateChanged, which caches the
 * value in state and reports again. Each report goes through notifyListener, which treats the
 * listener as a ConstraintsTracker and sends it either onConstraintNotMet or onConstraintMet with
 * the matching ids.
 */
package app.constraints;

import model.WorkSpec;

import trackers.ConstraintTracker;

import tracking.ConstraintsCallback;
import tracking.ConstraintsTracker;
import tracking.StateListener;

import work.ChannelFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConstraintController<T> implements StateListener<T> {
    public ConstraintListener listener;
    /**
     * Ids of the work specs that need this constraint. The list is refilled on each
     * onWorkSpecsChanged call, and the same list object is handed to the listener.
     */
    public final ArrayList matchingIds = new ArrayList();
    /**
     * Last value received from the tracker. It stays null until the first onStateChanged, and
     * notifyListener reports null as unmet.
     */
    public T state;
    public final ConstraintTracker<T> tracker;

    public interface ConstraintListener {
    }

    public abstract boolean isEligible(WorkSpec workSpec);

    public abstract boolean isUnsatisfied(T value);

    public ConstraintController(ConstraintTracker<T> constraintTracker) {
        this.tracker = constraintTracker;
    }

    @Override
    public final void onStateChanged(T newState) {
        this.state = newState;
        notifyListener(this.listener, newState);
    }

    public final void onWorkSpecsChanged(Collection collection) {
        // Clearing first means specs missing from the new collection stop being reported.
        this.matchingIds.clear();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            WorkSpec workSpec = (WorkSpec) it.next();
            if (isEligible(workSpec)) {
                this.matchingIds.add(workSpec.id);
            }
        }
        // With no matching specs the controller detaches from the tracker, and the notifyListener
        // call at the end then reports nothing.
        if (this.matchingIds.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ConstraintTracker<T> constraintTracker = this.tracker;
            synchronized (constraintTracker.lock) {
                // If add returns false, this controller was already present, so the initial-state
                // push below is skipped on repeat calls.
                if (constraintTracker.listeners.add(this)) {
                    // The first listener starts tracking with the initial state.
                    if (constraintTracker.listeners.size() == 1) {
                        // The initial state is read before tracking starts, so the first listener
                        // gets a value at once instead of waiting for an update.
                        constraintTracker.currentState = constraintTracker.readInitialState();
                        ChannelFragment logger = ChannelFragment.get();
                        int tag = ConstraintTracker.logTag;
                        Object[] args = new Object[2];
                        args[0] = constraintTracker.getClass().getSimpleName();
                        args[1] = constraintTracker.currentState;
                        String.format("%s: initial state = %s", args);
                        logger.debug();
                        constraintTracker.startTracking();
                    }
                    // Pushes the tracker's current state to the newly added controller, which also
                    // triggers a report through onStateChanged.
                    onStateChanged(constraintTracker.currentState);
                }
            }
        }
        // Reports again with the cached state. After an unregister, matchingIds is empty, so this
        // call does nothing.
        notifyListener(this.listener, this.state);
    }

    public final void notifyListener(ConstraintListener constraintListener, T value) {
        // Nothing is reported when no spec matches or when no listener is set.
        if (!this.matchingIds.isEmpty() && constraintListener != null) {
            // A null value counts as unmet. For example, before the first tracker update, state is
            // null and every matching id is reported as not met.
            if (value == null || isUnsatisfied(value)) {
                ArrayList arrayList = this.matchingIds;
                ConstraintsTracker constraintsTracker = (ConstraintsTracker) constraintListener;
                // The callback is read and invoked under the ConstraintsTracker lock, and it is
                // skipped if it is null.
                synchronized (constraintsTracker.lock) {
                    ConstraintsCallback callback = constraintsTracker.callback;
                    if (callback != null) {
                        callback.onConstraintNotMet(arrayList);
                    }
                }
                return;
            }
            // Otherwise the constraint is met for every matching id.
            ArrayList arrayList2 = this.matchingIds;
            ((ConstraintsTracker) constraintListener).onConstraintMet(arrayList2);
        }
    }
}
