/*
 * Constraint controller for the charging requirement. It matches work specs whose constraints
 * require charging, and it reads the shared charging tracker that the Trackers singleton supplies.
 */
package app.constraints;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.BatteryChargingTracker;
import trackers.Trackers;

import android.content.Context;

public final class BatteryChargingController extends ConstraintController {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super((BatteryChargingTracker) Trackers.getInstance(context, taskExecutor).batteryChargingTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        // A false value means unmet. The shown caller, notifyListener, handles null before this
        // unboxing.
        return !((Boolean) obj).booleanValue();
    }
}
