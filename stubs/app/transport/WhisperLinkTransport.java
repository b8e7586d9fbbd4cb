// WhisperLink's transport over an accepted or opened stream on a named channel; opening it opens
// the stream.
package app.transport;

import org.apache.thrift.transport.TTransportException;

import app.http.HttpException;
import transport.Transport;

public class WhisperLinkTransport extends DelegatingTransport {
    public final String channel;
    public final boolean secure;

    public WhisperLinkTransport(Transport stream, Object device, Object service, Object connectionInfo,
            Object callback, boolean external, String channel, Object appData, boolean secure,
            Object accessToken, int timeout, Object deviceUuid, Object serviceId, Object version) {
        super(stream);
        this.channel = channel;
        this.secure = secure;
    }

    public void openConnection() throws HttpException, TTransportException {
        if (!wrapped.isOpen()) {
            wrapped.open();
        }
    }
}
