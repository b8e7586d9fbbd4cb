/*
 * Always-enabled channel factory named cache. Its client and null transports are NullTransports
 * that carry the channel name and ignore the number argument. Its server and listen transports are
 * one shared RejectingServerTransport, and start and stop do nothing.
 */
package app.transport;

import app.product.ReferrerResult;
import transport.Transport;

public final class TransportFactory implements ChannelFactory {
   /**
    * Static, so it is created on the first request and then shared by every TransportFactory
    * instance.
    */
   public static RejectingServerTransport rejectingServer;
   public Options options;

   public boolean isEnabled() {
      return true;
   }

   public String getName() {
      return "cache";
   }

   public void start() {
   }

   public void stop() {
   }

   public Transport newClientTransport(int var1, String var2) {
      return new NullTransport(var2);
   }

   public Transport newNullTransport(int var1, String var2) {
      return new NullTransport(var2);
   }

   public ReferrerResult getServerTransport(int var1, String var2) {
      if (rejectingServer == null) {
         rejectingServer = new RejectingServerTransport();
      }

      return rejectingServer;
   }

   public ReferrerResult getListenTransport(int var1, String var2) {
      if (rejectingServer == null) {
         rejectingServer = new RejectingServerTransport();
      }

      return rejectingServer;
   }

   public Options getOptions() {
      if (this.options == null) {
         this.options = new Options();
         this.options.values.put(Options.ConfigKey.PRIORITY, new Integer(1));
      }

      return this.options;
   }

   public int compareTo(Channel var2) {
      Options var3 = this.getOptions();
      Options var4 = var2.getOptions();
      // Ascending by priority, so in a sorted set a factory with a lower number comes first; equal
      // priorities compare as 0.
      return var3.getPriority() - var4.getPriority();
   }
}
