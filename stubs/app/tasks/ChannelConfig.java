// WhisperLink's status of a channel as its services are told of it: enabled or not.
package app.tasks;

public class ChannelConfig {
    public boolean enabled;
}
