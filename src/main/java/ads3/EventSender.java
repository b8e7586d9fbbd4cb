package ads3;

import transport.StringUtils;
import transport.TransportContext;

import callbacks.Host;

public interface EventSender {
    void send(Host host, TransportContext evt, StringUtils req);
}
