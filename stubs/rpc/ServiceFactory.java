// WhisperLink's factory of a service's client, as a callback connection makes it.
package rpc;

public interface ServiceFactory<T extends Service> {
}
