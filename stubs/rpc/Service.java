// WhisperLink's service reached over a callback connection.
package rpc;

public interface Service {
}
