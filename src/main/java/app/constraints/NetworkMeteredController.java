/*
 * Constraint controller for work that needs a metered network. It matches specs whose required
 * type is METERED and checks them against the shared network-state tracker.
 */
package app.constraints;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.NetworkStateTracker;
import trackers.Trackers;

import tracking.NetworkState;

import work.AppInfoLoader;
import work.ChannelFragment;

import android.content.Context;
import android.os.Build;

public final class NetworkMeteredController extends ConstraintController {
    static {
        ChannelFragment.tag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == AppInfoLoader.METERED;
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 only connectivity is checked.
            ChannelFragment.get().debug();
            return !networkState.isConnected;
        } else if (!networkState.isConnected || !networkState.isMetered) {
            return true;
        } else {
            return false;
        }
    }
}
