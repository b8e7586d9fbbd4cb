// WhisperLink's connectivity verifier: checks on a worker thread that the devices handed to it are
// still reachable.
package connectivity;

public final class ConnectivityVerifier {
    public final Object manager;
    public final DeviceCache deviceCache = new DeviceCache();
    public final VerifierScheduler thread = new VerifierScheduler(deviceCache);
    public boolean started;

    public ConnectivityVerifier(Object manager) {
        this.manager = manager;
    }
}
