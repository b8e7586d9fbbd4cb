/*
 * Constraint controller for the battery-not-low requirement. It matches specs with
 * requiresBatteryNotLow set and reads the shared tracker from the Trackers singleton.
 */
package app.constraints;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.BatteryNotLowTracker;
import trackers.Trackers;

import android.content.Context;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super((BatteryNotLowTracker) Trackers.getInstance(context, taskExecutor).batteryNotLowTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        // A false value means unmet. The shown caller, notifyListener, handles a null value before
        // this unboxing.
        return !((Boolean) obj).booleanValue();
    }
}
