/*
 * Constraint controller for work that must not run while roaming. It matches specs whose required
 * type is NOT_ROAMING and checks them against the shared network-state tracker.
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

public final class NetworkNotRoamingController extends ConstraintController {
    static {
        ChannelFragment.tag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == AppInfoLoader.NOT_ROAMING;
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        if (Build.VERSION.SDK_INT < 24) {
            // Below API 24 only connectivity is checked.
            ChannelFragment.get().debug();
            return !networkState.isConnected;
        } else if (!networkState.isConnected || !networkState.isNotRoaming) {
            return true;
        } else {
            return false;
        }
    }
}
