// Stand-in for WhisperLink's Thrift processor type: what hands a service's incoming calls to it.
package vY;

public interface q_2 {
}
