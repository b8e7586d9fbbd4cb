// WhisperLink's endpoint-listener call kinds: services update (0) and refresh complete (1).
package v6;

public enum MethodKind {
    SERVICES_UPDATE, REFRESH_COMPLETE;

    /** The kind's number for a call number, -1 for none. */
    public static int ordinal(int method) {
        return method >= 0 && method < values().length ? method : -1;
    }
}
