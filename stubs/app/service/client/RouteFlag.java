// WhisperLink's service flags, each a bit of a service's flags.
package app.service.client;

public enum RouteFlag {
    EXCLUSIVE(1), RESTRICTED(2);

    public final int value;

    RouteFlag(int value) {
        this.value = value;
    }
}
