/*
 * Immutable connection settings copied from a mutable builder; the builder's fields are read once
 * in the constructor, so later changes to the builder do not reach the config.
 */
package app.transport;

import app.service.client.RouteInfo;

public final class TransportConfig {
   public final RouteInfo address;
   public final int port;
   public final int retries;

   public TransportConfig(TransportConfig.TransportConfigBuilder var1) {
      this.address = var1.address;
      this.retries = var1.retries;
      this.port = var1.port;
   }

   public static final class TransportConfigBuilder {
      public RouteInfo address;
      public int port;
      public int retries;
   }
}
