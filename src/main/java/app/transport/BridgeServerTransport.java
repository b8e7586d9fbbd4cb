package app.transport;

import java.io.IOException;

import app.product.ReferrerResult;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public final class BridgeServerTransport extends DelegatingServerTransport {
   public BridgeServerTransport(ReferrerResult var1) {
      super(var1);
   }

   /**
    * Each accepted stream becomes a server-side BridgeTransport. It is returned only after the
    * client's route flag, and any config, has been read.
    */
   public Transport accept() throws TTransportException {
      BridgeTransport var1 = new BridgeTransport(this.inner.openStream(), null, true);
      try {
         var1.open();
      } catch (TTransportException | RuntimeException var3) {
         var1.close();
         throw var3;
      }
      return var1;
   }
}
