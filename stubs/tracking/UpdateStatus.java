// WhisperLink's snapshot of the registrar's services hash: the services it was taken over.
package tracking;

import java.util.List;

public final class UpdateStatus {
    public final String hash;
    public final List list;

    public UpdateStatus(String hash, List list) {
        this.hash = hash;
        this.list = list;
    }

    public String toString() {
        return hash;
    }
}
