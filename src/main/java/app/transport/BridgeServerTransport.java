/*
 * Server transport that wraps each stream accepted from the inner server in a server-mode
 * BridgeTransport, with no route config of its own.
 */
package app.transport;

import java.io.IOException;

import app.product.ReferrerResult;
import app.io.ByteTransport;
import app.io.TransportFault;

public final class BridgeServerTransport extends DelegatingServerTransport {
   public BridgeServerTransport(ReferrerResult var1) {
      super(var1);
   }

   public ByteTransport accept() throws TransportFault, IOException {
      BridgeTransport var1 = new BridgeTransport(this.inner.openStream(), null, true);
      // Opening runs the server side of the handshake, so the client's route config is read before
      // the transport is returned.
      var1.open();
      return var1;
   }
}
