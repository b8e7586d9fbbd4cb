/*
 * A one-shot cancellation flag with a single listener. cancel sets the flag once and runs the
 * listener outside the lock. setOnCancelListener waits while such a callback is running, and calls
 * a newly set listener at once if cancellation already happened.
 */
package compat.core;

public final class CancellationSignal {
    public boolean canceled;
    public boolean cancelInProgress;
    public OnCancelListener listener;

    public final void cancel() {
        OnCancelListener listener2;
        synchronized (this) {
            // Repeated calls return here, so the listener fires at most once through cancel.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            listener2 = this.listener;
        }
        // The listener runs without holding the monitor. cancelInProgress is still true, so
        // concurrent setOnCancelListener calls stay blocked until it returns.
        if (listener2 != null) {
            try {
                listener2.onCancel();
            } catch (Throwable th) {
                // Even when the listener throws, waiters are released before the throwable
                // propagates.
                synchronized (this) {
                    this.cancelInProgress = false;
                    notifyAll();
                }
                throw th;
            }
        }
        synchronized (this) {
            this.cancelInProgress = false;
            notifyAll();
        }
    }

    public final void setOnCancelListener(OnCancelListener listener2) {
        synchronized (this) {
            while (this.cancelInProgress) {
                try {
                    // wait releases the monitor while blocked. An interrupt is swallowed and the
                    // loop checks the flag again.
                    wait();
                } catch (InterruptedException e) {
                    // keep waiting until the running cancel has finished
                }
            }
            // Setting the same listener again does nothing, which avoids a second onCancel call.
            if (this.listener == listener2) {
                return;
            }
            this.listener = listener2;
            if (!this.canceled || listener2 == null) {
                return;
            }
        }
        // This call happens after the monitor is released, mirroring how cancel calls the
        // listener.
        listener2.onCancel();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
