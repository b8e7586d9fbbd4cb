/*
 * A channel that also builds client and null byte transports and supplies server and listen
 * transports for a port and a name.
 */
package app.transport;

import app.product.ReferrerResult;
import app.io.ByteTransport;

public interface ChannelFactory extends Channel {
   ByteTransport newClientTransport(int var1, String var2);

   ByteTransport newNullTransport(int var1, String var2);

   ReferrerResult getServerTransport(int var1, String var2);

   ReferrerResult getListenTransport(int var1, String var2);
}
