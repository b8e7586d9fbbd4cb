/*
 * Constraint controller for work that needs a connected network. It matches specs whose required
 * network type is CONNECTED and judges them against the shared network-state tracker.
 */
package app.constraints;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.NetworkStateTracker;
import trackers.Trackers;

import tracking.NetworkState;

import work.AppInfoLoader;

import android.content.Context;
import android.os.Build;

public final class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == AppInfoLoader.CONNECTED;
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Example: a network that is connected but not validated returns true (unmet) on API 26
        // and later. Below 26, the same state returns false because only isConnected is checked.
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the network must also be validated.
            return !networkState.isConnected || !networkState.isValidated;
        } else {
            return !networkState.isConnected;
        }
    }
}
