// Apache Thrift's TServerTransport in the older form the WhisperLink server transports extend: open
// (listen), openStream (the accepted stream, acceptImpl), accept, shutdown (interrupt) and close.
package app.product;

import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransportException;

import transport.Transport;

public abstract class ReferrerResult extends TServerTransport {
    public void open() {
    }

    public void listen() throws TTransportException {
        open();
    }

    public Transport openStream() throws TTransportException {
        throw new TTransportException(TTransportException.NOT_OPEN, "Not accepting connections");
    }

    public Transport accept() throws TTransportException {
        return openStream();
    }

    public void shutdown() {
    }

    public void interrupt() {
        shutdown();
    }

    public void close() {
    }
}
