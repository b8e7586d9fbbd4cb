/*
 * Forwards an androidx Lifecycle's start, stop and destroy events to a set of ActivityLifecycle
 * callbacks. The constructor registers this object with the lifecycle. addObserver stores a
 * callback and at once replays the lifecycle's current state to it, so callbacks added late are in
 * step. On destroy every callback gets onDestroy and this object unregisters itself.
 */
package smart.tv.remote.control.roku.utils.lifecycle;

import app.collections.CollectionUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashSet;

import app.lifecycle.ActivityLifecycle;

public final class RemoteLifecycleLifecycle implements LifecycleObserver {
    public final Lifecycle lifecycle;
    /**
     * A set, so adding the same callback twice stores it once; the order in which callbacks are
     * notified is not defined.
     */
    public final HashSet observers = new HashSet();


    public RemoteLifecycleLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    public final void addObserver(ActivityLifecycle remoteLifecycle) {
        this.observers.add(remoteLifecycle);
        Lifecycle lifecycle = this.lifecycle;
        // Replay for a late joiner: added while RESUMED, the state compares at or above STARTED
        // and it gets onStart; added while INITIALIZED or CREATED, it gets onStop. Adding it again
        // replays the state again.
        boolean isDestroyed = lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
        if (isDestroyed) {
            remoteLifecycle.onDestroy();
        } else if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            remoteLifecycle.onStart();
        } else {
            remoteLifecycle.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        ArrayList<ActivityLifecycle> observers = (ArrayList<ActivityLifecycle>) CollectionUtils.toList(this.observers);
        for (ActivityLifecycle ActivityLifecycle : observers) {
            ActivityLifecycle.onDestroy();
        }
        // Unregistering after notifying stops any further events; the callbacks themselves stay in
        // the set.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        ArrayList<ActivityLifecycle> observers = (ArrayList<ActivityLifecycle>) CollectionUtils.toList(this.observers);
        for (ActivityLifecycle ActivityLifecycle : observers) {
            ActivityLifecycle.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        ArrayList<ActivityLifecycle> observers = (ArrayList<ActivityLifecycle>) CollectionUtils.toList(this.observers);
        for (ActivityLifecycle ActivityLifecycle : observers) {
            ActivityLifecycle.onStop();
        }
    }
}
