package app.constraints;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.StorageNotLowTracker;
import trackers.Trackers;

import android.content.Context;

public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super((StorageNotLowTracker) Trackers.getInstance(context, taskExecutor).storageNotLowTracker);
    }

    @Override
    public final boolean isEligible(WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isUnsatisfied(Object obj) {
        // A false value means unmet. The shown caller handles null before this unboxing.
        return !((Boolean) obj).booleanValue();
    }
}
