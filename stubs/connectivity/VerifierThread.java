// WhisperLink's connectivity verifier worker: waits to be woken to check the device set.
package connectivity;

public final class VerifierThread extends Thread {
    public final VerifierScheduler scheduler;
    public final DeviceCache devices;
    public final VerifierScheduler.Status status;

    public VerifierThread(VerifierScheduler scheduler, DeviceCache devices, VerifierScheduler.Status status) {
        super("ConnectivityVerifier");
        this.scheduler = scheduler;
        this.devices = devices;
        this.status = status;
        setDaemon(true);
    }

    public void run() {
        synchronized (this) {
            while (status.state != 0) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
