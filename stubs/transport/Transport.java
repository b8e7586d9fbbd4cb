// Apache Thrift's TTransport under the name the Fling player client uses; the player's connection
// (app.tasks.IkX_2) opens it as a plain TCP socket to the device's route, as libthrift's TSocket.
package transport;

import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

public class Transport extends TSocket {
    public Transport(String host, int port, int timeout) throws TTransportException {
        super(host, port, timeout);
    }
}
