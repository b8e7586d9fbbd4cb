// WhisperLink's connection to a service (its client side).
package app.service.client;

public interface Connection {
}
