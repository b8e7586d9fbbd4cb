/*
 * Adds a one-time handshake on top of a delegated transport. A client writes a flag byte and, if
 * the flag is set, its RouteConfig; a server reads that flag with TBinaryProtocol and rebuilds the
 * RouteConfig into clientBridge. The clientOpened and serverOpened flags make later open calls
 * skip the handshake once it has succeeded. Read and write errors are logged and rethrown as
 * TTransportException.
 */
package app.transport;

import java.io.IOException;

import app.service.client.RouteConfig;
import app.logging.Logger2;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.TException;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public final class BridgeTransport extends DelegatingTransport {
   public RouteConfig clientBridge;
   public boolean clientOpened;
   public final boolean isServer;
   public boolean serverOpened;

   public BridgeTransport(Transport transport, RouteConfig bridge, boolean server) {
      super(transport);
      this.clientBridge = bridge;
      this.isServer = server;
   }

   public void open() throws TTransportException {
      boolean wrappedOpen = this.wrapped.isOpen();
      boolean server = this.isServer;
      // Only a client opens the wrapped transport; a server works on the stream it was given by
      // BridgeServerTransport.
      if (!wrappedOpen && !server) {
         this.wrapped.open();
      }

      if (server) {
         if (!this.serverOpened) {
            try {
               TBinaryProtocol protocol = new TBinaryProtocol(this.wrapped);
               // a leading true means the client sent its route config
               if (protocol.readBool()) {
                  this.clientBridge = new RouteConfig();
                  this.clientBridge.readFrom(protocol);
               }

               this.serverOpened = true;
            } catch (TException e) {
               Logger2.error("TBridgeTransport", "Open Server Error:", e);
               throw new TTransportException("Bad read of Device", e);
            }
         }
      } else if (!this.clientOpened) {
         try {
            TBinaryProtocol protocol = new TBinaryProtocol(this.wrapped);
            // Byte 1 is what readBool on the server side takes as true, so the peer knows whether
            // a RouteConfig follows.
            protocol.writeByte(this.clientBridge != null ? (byte)1 : (byte)0);
            RouteConfig bridge = this.clientBridge;
            if (bridge != null) {
               bridge.writeTo(protocol);
            }

            this.clientOpened = true;
         } catch (TException e) {
            Logger2.error("TBridgeTransport", "Open Client Error:", e);
            throw new TTransportException("Bad write of Device", e);
         }
      }
   }
}
