// WhisperLink's scheduler of the connectivity verifier's worker: its status, its worker thread and
// the device set the worker checks.
package connectivity;

public final class VerifierScheduler {
    public final DeviceCache config;
    public final Status status = new Status();
    public VerifierThread worker;

    public VerifierScheduler(DeviceCache config) {
        this.config = config;
    }

    /** Wakes the worker to check the device set. */
    public synchronized void notifyWorker() {
        if (worker != null) {
            synchronized (worker) {
                worker.notifyAll();
            }
        }
    }

    public static final class Status {
        public int state;

        public synchronized void update(int state) {
            this.state = state;
        }
    }
}
