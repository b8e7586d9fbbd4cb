// WhisperLink's processor of a service: takes the Thrift calls made to the service it wraps.
package rpc;

public interface ServiceCallback {
}
