// WhisperLink's host of a service handler: the token the handler is attached with.
package app.discovery;

public interface ServiceHost extends ServiceToken {
}
