// WhisperLink's Security kind of a channel.
package app.service.client;

public enum ChannelKind {
    SECURE;

    public static ChannelKind of(int value) {
        return value >= 0 && value < values().length ? values()[value] : null;
    }
}
