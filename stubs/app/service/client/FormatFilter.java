// WhisperLink's AccessLevel of a service (who may reach it).
package app.service.client;

public enum FormatFilter {
    SERVER, SECURE;

    public static FormatFilter of(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
