/*
 * Server transport whose accept always throws TTransportException, while shutdown and close do
 * nothing, so it can be closed any number of times.
 */
package app.transport;

import app.product.ReferrerResult;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public final class RejectingServerTransport extends ReferrerResult {
   public void shutdown() {
   }

   public void close() {
   }

   public Transport accept() throws TTransportException {
      throw new TTransportException("Can't accept connections with this transport.");
   }
}
