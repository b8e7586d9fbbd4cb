/*
 * Executes one deferred job per instance, picked by an action code, with target and argument slots
 * whose types depend on that code. Codes 0 to 6 each have a branch. They cover a billing event
 * plus an empty-list result, a timeout that cancels a slow Future, a delayed task that runs only
 * while its scheduled time is non-zero, several measurement service steps, and Task chaining
 * through a Continuation under code 6. Any other code chains a SuccessContinuation instead. Both
 * chaining branches route the follow-on Task's success, failure and cancellation back to the same
 * completion object on the main thread.
 */
package app.product;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzjz;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzlp;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import scheduler.DelayedTask;
import scheduler.SchedulerHost;

import store.ListResultHandler;

import taskchain.ContinuationCompletion;

public final class ServiceTaskRunnable implements Runnable {
    public final Object target;
    public final int action;
    public final Object argument;

    public ServiceTaskRunnable(final int action, final Object target, final Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Differs from the other constructor only in parameter order; both fill the same three fields.
     */
    public ServiceTaskRunnable(final Object argument, final Object target, final int action) {
        this.action = action;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        final int action = this.action;
        // Constant true used to turn conditions into booleans in cases 5 and 2.
        final boolean b = true;
        switch (action) {
            case 0: {
                final BillingManager manager = (BillingManager) this.target;
                final ListResultListener listener = (ListResultListener) this.argument;
                final UrlListener urlListener = manager.listener;
                final com.android.billingclient.api.IkX_2 result = com.android.billingclient.api.f_2.hm;
                // Same pattern as the single-result billing path, but with code 7 in the event and
                // an empty list passed alongside the fixed result.
                final zzgh event = ActionType.create(24, 7, result);
                ((OptionsDialog) urlListener).send(event);
                final ArrayList list = new ArrayList();
                ((ListResultHandler.Callback) listener).onResult(result, list);
                return;
            }
            case 6: {
                final ContinuationCompletion completion = (ContinuationCompletion) this.argument;
                Task task;
                try {
                    // The Continuation receives the source Task itself, not its result, so it can
                    // inspect failure or cancellation on its own.
                    task = (Task) ((Continuation) completion.continuation).then((Task) this.target);
                }
                catch (RuntimeExecutionException ex) {
                    // A wrapped cause that is an Exception is unwrapped, so the result task fails
                    // with that error; otherwise the wrapper itself is stored. Errors here go
                    // straight to resultTask, whereas the default branch goes through onFailure.
                    if (ex.getCause() instanceof Exception) {
                        completion.resultTask.setException((Exception) ex.getCause());
                        return;
                    }
                    completion.resultTask.setException(ex);
                    return;
                }
                catch (Exception ex2) {
                    completion.resultTask.setException(ex2);
                    return;
                }
                // A null Task from the continuation is reported as a failure, since there is
                // nothing to attach listeners to.
                if (task == null) {
                    completion.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // Listening on the main-thread executor makes completion's success, failure and
                // cancel handlers run there, whichever thread ran this branch.
                final java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, completion);
                task.addOnFailureListener(executor, completion);
                task.addOnCanceledListener(executor, completion);
                return;
            }
            case 5: {
                final AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.argument;
                final zzlp utils = service.f.X;
                zzgd.Ui(utils);
                final zzcf listener = (zzcf) this.target;
                final zzgd measurement = service.f;
                // Passes true only when measurement.ra is a non-null Boolean true; null and false
                // both pass false.
                utils._t(listener, measurement.ra == null || !measurement.ra.booleanValue() ? false : b);
                return;
            }
            case 4: {
                // Locking on the zzjy instance serializes clearing f and installing the service
                // with any other block synchronized on the same object.
                synchronized (this.argument) {
                    ((zzjy) this.argument).f = false;
                    // The service is installed only when q.X() is false; otherwise this branch
                    // just clears f.
                    if (!((zzjy) this.argument).q.X()) {
                        final zzet log = ((zzgd) ((zzjy) this.argument).q.IkX).t6g;
                        zzgd.tb(log);
                        log.dAJ.IkX("Connected to service");
                        final zzjz client = ((zzjy) this.argument).q;
                        final zzej service = (zzej) this.target;
                        client.tb();
                        // The service is checked with Preconditions.OJ before it is stored in
                        // client.Ui, and R2A and O2L run only after it is stored.
                        Preconditions.OJ(service);
                        client.Ui = service;
                        client.R2A();
                        client.O2L();
                    }
                }
                return;
            }
            case 3: {
                final zzgv binder = (zzgv) this.argument;
                binder.f.IkX();
                final zzlh handler = binder.f;
                final zzq app = (zzq) this.target;
                // Steps run in a fixed order: zzaB().tb(), then f(), then a check on app.f, and
                // only then O5 with the app data.
                handler.zzaB().tb();
                handler.f();
                Preconditions.tb(app.f);
                handler.O5(app);
                return;
            }
            case 2: {
                ((SchedulerHost) this.target).zzay();
                // When zzab.IkX() is true, this same runnable is posted again through zzaB().dAJ
                // and nothing else happens now; the check repeats on the next run.
                if (zzab.IkX()) {
                    ((SchedulerHost) this.target).zzaB().dAJ(this);
                    return;
                }
                // A non-zero scheduledTime marks the task as pending, and it is reset to 0 before
                // execute(). So a task with scheduledTime 1500 runs once, and a repeated run of
                // this runnable finds 0 and skips it.
                final boolean b2 = ((DelayedTask) this.argument).scheduledTime == 0L ? false : b;
                ((DelayedTask) this.argument).scheduledTime = 0L;
                if (b2) {
                    ((DelayedTask) this.argument).execute();
                }
                return;
            }
            case 1: {
                final Future future = (Future) this.target;
                // Acts as a timeout. A Future that already finished or was cancelled is left
                // alone. One still running is cancelled with interruption, a warning is logged,
                // and the fallback runnable, if not null, runs on this thread.
                if (!future.isDone() && !future.isCancelled()) {
                    final Runnable runnable = (Runnable) this.argument;
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            default: {
                // Reached for any code outside 0 to 6; the SuccessContinuation gets the source
                // task's result rather than the task.
                final ContinuationCompletion completion = (ContinuationCompletion) this.argument;
                Task task;
                try {
                    task = ((SuccessContinuation) completion.continuation).then(((Task) this.target).getResult());
                }
                catch (RuntimeExecutionException ex) {
                    if (ex.getCause() instanceof Exception) {
                        completion.onFailure((Exception) ex.getCause());
                        return;
                    }
                    completion.onFailure(ex);
                    return;
                }
                catch (CancellationException ex) {
                    completion.onCanceled();
                    return;
                }
                catch (Exception ex2) {
                    completion.onFailure(ex2);
                    return;
                }
                if (task == null) {
                    completion.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                final java.util.concurrent.Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, completion);
                task.addOnFailureListener(executor, completion);
                task.addOnCanceledListener(executor, completion);
                return;
            }
        }
    }
}
