/*
 * Server transport that cannot take connections: accept always throws a TransportFault, while
 * shutdown and close do nothing.
 */
package app.transport;

import app.product.ReferrerResult;
import app.io.ByteTransport;
import app.io.TransportFault;

public final class RejectingServerTransport extends ReferrerResult {
   public void shutdown() {
   }

   public void close() {
   }

   public ByteTransport accept() throws TransportFault {
      throw new TransportFault("Can't accept connections with this transport.");
   }
}
