// WhisperLink's security state of a channel.
package app.service.client;

public enum MatchesViewModel {
    ENABLED;

    public static MatchesViewModel of(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
