/*
 * Constraint controller for work that needs an unmetered network. It reads the shared
 * network-state tracker and treats any disconnected or metered state as unmet.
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

public final class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        AppInfoLoader networkType = workSpec.constraints.requiredNetworkType;
        // TEMPORARILY_UNMETERED specs are matched only from API 30. On lower versions this
        // controller does not pick them up.
        return networkType == AppInfoLoader.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == AppInfoLoader.TEMPORARILY_UNMETERED);
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // Example: connected and metered returns true (unmet); connected and unmetered returns
        // false; disconnected returns true whether or not the network is metered.
        return !networkState.isConnected || networkState.isMetered;
    }
}
