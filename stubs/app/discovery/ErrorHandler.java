// WhisperLink's explorer: a service handler that finds devices over one transport (its name).
package app.discovery;

public interface ErrorHandler extends ServiceHandler {
    String getTransport();

    /** Announces this device's discovery records again. */
    void refreshRecords();
}
