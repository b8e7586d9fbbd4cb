// WhisperLink's status of the device manager service.
package api;

public final class HeightUpdateListener {
}
