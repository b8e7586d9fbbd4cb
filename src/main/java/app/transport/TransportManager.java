/*
 * Chooses and wraps transports for a ChannelType. createTransport gets a listen or server
 * transport from a ChannelFactory and may wrap it in BridgeServerTransport. Otherwise it wraps the
 * transport in WhisperServerTransport or takes a bridge config from SecureTransportProvider.
 * openTransport picks a ChannelFactory by name, falls back to an enabled one not in an exclusion
 * set, and returns a client or null transport with that factory's name in a TransportHandle.
 */
package app.transport;

import helpers.ActivityCoroutine;
import app.view.ViewFinder;
import core.PlatformImpl;
import app.product.ReferrerResult;
import app.service.client.ChannelKind;
import app.service.client.ChannelType;
import app.service.client.FormatFilter;
import app.service.client.MatchesViewModel;
import app.logging.Logger2;
import platform.PlatformManager;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

public final class TransportManager {
   public static ReferrerResult createTransport(ChannelType var0, ChannelFactory var1, int var2) throws TTransportException {
      ReferrerResult var6;
      if (ActivityCoroutine.isEqual(var0.filter, FormatFilter.SERVER)) {
         // Negative numbers are clamped to 0 before they reach the factory, here and in each
         // branch below.
         if (var2 < 0) {
            var2 = 0;
         }

         var6 = var1.getListenTransport(var2, var0.name);
      } else {
         if (var2 < 0) {
            var2 = 0;
         }

         var6 = var1.getServerTransport(var2, var0.name);
         boolean var3;
         // Only an ENABLED state combined with the SECURE kind adds the bridge handshake.
         if (ActivityCoroutine.isEqual(var0.state, MatchesViewModel.ENABLED) && ActivityCoroutine.isEqual(var0.kind, ChannelKind.SECURE)) {
            var3 = true;
         } else {
            var3 = false;
         }

         if (var3) {
            var6 = new BridgeServerTransport(var6);
         }
      }

      ReferrerResult var5;
      // BridgeServerTransport is a DelegatingServerTransport, so a bridged transport, like the
      // shared RejectingServerTransport, is returned without further wrapping.
      if (!(var6 instanceof DelegatingServerTransport) && !(var6 instanceof RejectingServerTransport)) {
         if (ActivityCoroutine.isEqual(var0.filter, FormatFilter.SECURE)) {
            if (!PlatformManager.getInstance().hasComponent(SecureTransportProvider.class)) {
               throw new TTransportException("Secure Transport not supported");
            }

            SecureTransportProvider var4 = PlatformManager.getInstance().getComponent(SecureTransportProvider.class);
            var1.getName();
            var5 = var4.getBridgeConfig();
         } else {
            // This constructor ignores its int argument and marks the transport secure.
            var5 = new WhisperServerTransport(var6, var1.getName(), 0);
         }
      } else {
         var5 = var6;
      }

      return var5;
   }

   public static TransportManager.TransportHandle openTransport(ChannelType var0, String var1, int var2, HashSet var3) {
      PlatformManager var4 = PlatformManager.getInstance();
      ChannelFactory var5;
      // Any name that ViewFinder treats as memory initializes the memory store and is replaced by
      // memory before lookup.
      if (ViewFinder.isMemory(var1)) {
         ((PlatformImpl)PlatformManager.getInstance()).memoryStore.initialize();
         var1 = "memory";
      }

      var5 = var4.createChannelFactory(var0, var1);
      if (var5 == null) {
         // fall back to the enabled factory with the best priority that was not excluded
         TreeSet var7 = new TreeSet();
         Iterator var6 = PlatformManager.getInstance().channelFactories.values().iterator();

         while(var6.hasNext()) {
            ChannelFactory var8 = (ChannelFactory)var6.next();
            boolean var9;
            if (var8 != null && var8.isEnabled() && !var3.contains(var8.getName())) {
               var9 = true;
            } else {
               var9 = false;
            }

            if (var9) {
               var7.add(var8);
            }
         }

         if (var7.iterator().hasNext()) {
            var5 = (ChannelFactory)var7.iterator().next();
         } else {
            var5 = null;
         }
      }

      Object var10;
      if (var5 == null) {
         Logger2.error("TTransportManager", "Unable to get internal transport, channel factory is null", null);
         var10 = null;
      } else {
         Transport var11;
         if (ActivityCoroutine.isEqual(var0.filter, FormatFilter.SERVER)) {
            if (var2 < 0) {
               var2 = 0;
            }

            var11 = var5.newClientTransport(var2, var0.name);
         } else {
            if (var2 < 0) {
               var2 = 0;
            }

            var11 = var5.newNullTransport(var2, var0.name);
         }

         // The third constructor argument is discarded, so the handle holds only the transport and
         // the factory name.
         var10 = new TransportManager.TransportHandle(var11, var5.getName(), null);
      }

      return (TransportManager.TransportHandle)var10;
   }

   public static final class TransportHandle {
      public final Transport transport;
      public final String transportName;

      public TransportHandle(Transport var1, String var2, String var3) {
         this.transport = var1;
         this.transportName = var2;
      }
   }
}
