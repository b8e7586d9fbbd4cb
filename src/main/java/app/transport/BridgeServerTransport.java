/*
 * Accepts connections from the inner server transport, wrapping each stream in a server-mode
 * BridgeTransport whose open reads the peer's optional route config.
 */
package app.transport;

import java.io.IOException;

import app.product.ReferrerResult;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public final class BridgeServerTransport extends DelegatingServerTransport {
   public BridgeServerTransport(ReferrerResult inner) {
      super(inner);
   }

   public Transport accept() throws TTransportException {
      BridgeTransport transport = new BridgeTransport(this.inner.openStream(), null, true);
      try {
         transport.open();
      } catch (TTransportException | RuntimeException e) {
         // Closes the half-opened transport so a failed handshake leaves no stream behind.
         transport.close();
         throw e;
      }
      return transport;
   }
}
