/*
 * Channel that creates client and null transports and returns server and listen transports, each
 * from a number and a channel name.
 */
package app.transport;

import app.product.ReferrerResult;
import transport.Transport;

public interface ChannelFactory extends Channel {
   Transport newClientTransport(int var1, String var2);

   Transport newNullTransport(int var1, String var2);

   ReferrerResult getServerTransport(int var1, String var2);

   ReferrerResult getListenTransport(int var1, String var2);
}
