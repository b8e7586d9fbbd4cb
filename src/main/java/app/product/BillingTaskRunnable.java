/*
 * Runs one of several deferred jobs, chosen by an integer action code, using three untyped slots
 * (target, argument, holder) whose types depend on that code. Action 0 sends a billing event and
 * then hands a fixed result to a single-result callback. Action 1 replays lifecycle callbacks up
 * to a stage counter, action 2 queries an install-referrer binder, and action 3 and every other
 * code dispatch to the measurement handler. Callers must fill the slots with objects of the types
 * the chosen branch casts to, or run() fails with ClassCastException.
 */
package app.product;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.internal.measurement.zzbr;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzfk;
import com.google.android.gms.measurement.internal.zzfl;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzgd;
import com.google.android.gms.measurement.internal.zzgv;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzq;

import store.SingleResultHandler;

public final class BillingTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 3 have their own cases and every other value falls to the
     * default branch.
     */
    public final int action;
    public final Object target;
    public final Object argument;
    public final Object holder;

    /**
     * General form: what goes in each slot must match the casts in the branch for this action.
     */
    public BillingTaskRunnable(final Object holder, final Object target, final Object argument, final int action) {
        this.action = action;
        this.holder = holder;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut for action 0: the manager goes to target, the callback to argument and the params
     * to holder, matching the casts in case 0.
     */
    public BillingTaskRunnable(final BillingManager manager, final SingleResultHandler.Callback callback, final RequestParams params) {
        this.action = 0;
        this.target = manager;
        this.argument = callback;
        this.holder = params;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final BillingManager manager = (BillingManager) this.target;
                final ResultListener listener = (ResultListener) this.argument;
                final RequestParams params = (RequestParams) this.holder;
                final UrlListener urlListener = manager.listener;
                // The same fixed result object is put into the event and then delivered to the
                // callback, so both see one outcome.
                final com.android.billingclient.api.IkX_2 result = com.android.billingclient.api.f_2.hm;
                final zzgh event = ActionType.create(24, 4, result);
                ((OptionsDialog) urlListener).send(event);
                final String token = params.token;
                ((SingleResultHandler.Callback) listener).onResult(result);
                return;
            }
            case 1: {
                final zzb state = (zzb) this.holder;
                // The counter k gates a cumulative replay. A k of 1 runs only k(...) with the
                // saved bundle stored under the argument key. A k of 3 runs k, t6g and X6f in that
                // order, and 5 or more runs all five calls. A null saved bundle passes null rather
                // than skipping the call.
                if (state.k > 0) {
                    final LifecycleCallback lifecycleCallback = (LifecycleCallback) this.target;
                    final Bundle savedState = state.q;
                    lifecycleCallback.k((savedState != null) ? savedState.getBundle((String) this.argument) : null);
                }
                if (state.k >= 2) {
                    ((LifecycleCallback) this.target).t6g();
                }
                if (state.k >= 3) {
                    ((LifecycleCallback) this.target).X6f();
                }
                if (state.k >= 4) {
                    ((LifecycleCallback) this.target).OJ();
                }
                if (state.k >= 5) {
                    ((LifecycleCallback) this.target).tb();
                }
                return;
            }
            case 2: {
                final zzfk connection = (zzfk) this.holder;
                final zzfl service = connection.k;
                final zzbr referrer = (zzbr) this.target;
                final zzgd measurement = service.IkX;
                final zzga worker = measurement.OJ;
                final zzet log = measurement.t6g;
                // The worker is checked and its tb() called before the referrer request is made,
                // and again after it.
                zzgd.tb(worker);
                worker.tb();
                final Bundle bundle = new Bundle();
                bundle.putString("package_name", connection.f);
                // A null response and a thrown exception are only logged, so control always
                // reaches the throw below.
                try {
                    if (referrer.zzd(bundle) == null) {
                        zzgd.tb(log);
                        log.tb.IkX("Install Referrer Service returned a null response");
                    }
                }
                catch (Exception ex) {
                    zzgd.tb(log);
                    final String message = ex.getMessage();
                    log.tb.f(message, "Exception occurred while retrieving the Install Referrer");
                }
                final zzga worker2 = measurement.OJ;
                zzgd.tb(worker2);
                worker2.tb();
                // This branch never returns normally; every run ends in IllegalStateException
                // after the second worker check.
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 3: {
                final zzgv binder = (zzgv) this.holder;
                binder.f.IkX();
                final zzac conditional = (zzac) this.target;
                final Object value = conditional.q.wx();
                final zzlh handler = binder.f;
                // Whether conditional.q.wx() yields null picks the handler method: null goes to
                // t6g and anything else to X, both with the same zzq argument.
                if (value == null) {
                    handler.t6g(conditional, (zzq) this.argument);
                    return;
                }
                handler.X(conditional, (zzq) this.argument);
                return;
            }
            // Any action other than 0 to 3 lands here, including negative codes.
            default: {
                final zzgv binder = (zzgv) this.holder;
                binder.f.IkX();
                final zzau event = (zzau) this.target;
                final String origin = (String) this.argument;
                binder.f.k(event, origin);
                return;
            }
        }
    }
}
