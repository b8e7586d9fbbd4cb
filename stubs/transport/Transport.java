// Apache Thrift's TTransport under the name the Fling player client and the WhisperLink transports use,
// with the older members they call (setTimeout, getPosition, available, readFully). Made with a host
// and port it is a TCP socket to the device's route (libthrift's TSocket); the WhisperLink transports
// extend it and override each call.
package transport;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class Transport extends TTransport {
    private final TSocket socket;

    public Transport() {
        this.socket = null;
    }

    public Transport(String host, int port, int timeout) throws TTransportException {
        this.socket = new TSocket(host, port, timeout);
    }

    public boolean isOpen() {
        return socket != null && socket.isOpen();
    }

    public void open() throws TTransportException {
        socket().open();
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    public int read(byte[] buffer, int offset, int length) throws TTransportException {
        return socket().read(buffer, offset, length);
    }

    public void write(byte[] buffer, int offset, int length) throws TTransportException {
        socket().write(buffer, offset, length);
    }

    public void flush() throws TTransportException {
        socket().flush();
    }

    public void setTimeout(int timeout) {
        if (socket != null) {
            socket.setTimeout(timeout);
        }
    }

    public int getPosition() {
        return getBufferPosition();
    }

    public int available() {
        return getBytesRemainingInBuffer();
    }

    /** Reads exactly [length] bytes into the start of [buffer]. */
    public int readFully(int length, byte[] buffer) throws TTransportException {
        return readAll(buffer, 0, length);
    }

    public TConfiguration getConfiguration() {
        return socket != null ? socket.getConfiguration() : TConfiguration.DEFAULT;
    }

    public void updateKnownMessageSize(long size) throws TTransportException {
        if (socket != null) {
            socket.updateKnownMessageSize(size);
        }
    }

    public void checkReadBytesAvailable(long numBytes) throws TTransportException {
        if (socket != null) {
            socket.checkReadBytesAvailable(numBytes);
        }
    }

    private TSocket socket() throws TTransportException {
        if (socket == null) {
            throw new TTransportException(TTransportException.NOT_OPEN, "No socket");
        }
        return socket;
    }
}
