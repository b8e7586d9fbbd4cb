// WhisperLink's transport exception with an HTTP-style status code (WPTException).
package app.http;

import org.apache.thrift.transport.TTransportException;

public class HttpException extends TTransportException {
    public final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}
