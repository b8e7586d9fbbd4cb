// Apache Thrift's TProtocolException with the older constructor WhisperLink's protocols call
// (message, then type).
package app.protocol;

import org.apache.thrift.protocol.TProtocolException;

public class ProtocolException extends TProtocolException {
    public ProtocolException(String message, int type) {
        super(type, message);
    }
}
