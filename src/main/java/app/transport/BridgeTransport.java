package app.transport;

import java.io.IOException;

import app.service.client.RouteConfig;
import app.logging.Logger2;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.TException;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

/**
 * On open, exchanges an optional RouteConfig once. The client writes a flag byte, 1 or 0, and then
 * the config. The server reads that flag with readBool and then the config.
 */
public final class BridgeTransport extends DelegatingTransport {
   public RouteConfig clientBridge;
   public boolean clientOpened;
   public final boolean isServer;
   public boolean serverOpened;

   public BridgeTransport(Transport var1, RouteConfig var2, boolean var3) {
      super(var1);
      this.clientBridge = var2;
      this.isServer = var3;
   }

   public void open() throws TTransportException {
      boolean var1 = this.wrapped.isOpen();
      boolean var2 = this.isServer;
      // Only the client side opens the wrapped transport; a server side gets its stream from
      // accept.
      if (!var1 && !var2) {
         this.wrapped.open();
      }

      if (var2) {
         // The flag is set only after a successful read, so a failed handshake is attempted again
         // on the next open.
         if (!this.serverOpened) {
            try {
               TBinaryProtocol var13 = new TBinaryProtocol(this.wrapped);
               // a leading true means the client sent its route config
               if (var13.readBool()) {
                  // Replaces any config given to the constructor with the one the client sent.
                  this.clientBridge = new RouteConfig();
                  this.clientBridge.readFrom(var13);
               }

               this.serverOpened = true;
            } catch (TException var9) {
               Logger2.error("TBridgeTransport", "Open Server Error:", var9);
               throw new TTransportException("Bad read of Device", var9);
            }
         }
      } else if (!this.clientOpened) {
         try {
            TBinaryProtocol var13 = new TBinaryProtocol(this.wrapped);
            // The flag must stay in step with the server's readBool above.
            var13.writeByte(this.clientBridge != null ? (byte)1 : (byte)0);
            RouteConfig var10 = this.clientBridge;
            if (var10 != null) {
               var10.writeTo(var13);
            }

            this.clientOpened = true;
         } catch (TException var12) {
            Logger2.error("TBridgeTransport", "Open Client Error:", var12);
            // Write errors surface as TransportFault, which is what open declares.
            throw new TTransportException("Bad write of Device", var12);
         }
      }
   }
}
