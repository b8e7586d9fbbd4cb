// WhisperLink's in-memory channel between services in this app.
package memory;

public class MemoryChannel {
    public boolean initialized;

    public synchronized void initialize() {
        initialized = true;
    }
}
