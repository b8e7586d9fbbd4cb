/*
 * Accepts connections from an inner server transport by wrapping each opened stream in a
 * WhisperLinkTransport for this channel and opening it. Open failures close the new transport and
 * are rethrown with their exception type kept. Any other exception closes the inner server
 * transport and is wrapped in TTransportException.
 */
package app.transport;

import app.http.HttpException;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;
import app.product.ReferrerResult;
import app.logging.Logger2;

public final class WhisperServerTransport extends DelegatingServerTransport {
   public final String channel;
   public final boolean secure;

   public WhisperServerTransport(ReferrerResult var1, String var2, int var3) {
      // The int argument is not used; this constructor always sets secure to true.
      this(var1, var2, true);
   }

   public Transport accept() throws TTransportException {
      Logger2.debug("TWhisperLinkServerTransport", "WL Transport AcceptImpl chan=" + this.channel, null);

      try {
         WhisperLinkTransport var3 = new WhisperLinkTransport(this.inner.openStream(), null, null, null, null, false, this.channel, null, this.secure, null, 0, null, null, null);

         try {
            var3.openConnection();
            return var3;
         } catch (HttpException var8) {
            Logger2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", var8);
            var3.close();
            // The HTTP error code is copied so callers still see it after wrapping.
            throw new HttpException(var8.code, var8);
         } catch (TTransportException var9) {
            Logger2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", var9);
            var3.close();
            throw new TTransportException(var9);
         }
      } catch (HttpException var5) {
         throw var5;
      } catch (TTransportException var6) {
         throw var6;
      } catch (Exception var7) {
         Logger2.debug("TWhisperLinkServerTransport", "Problem accepting connection", var7);

         try {
            this.inner.close();
         } catch (Exception var4) {
            ;
         }

         throw new TTransportException(var7);
      }
   }

   public WhisperServerTransport(ReferrerResult var1, String var2, boolean var3) {
      super(var1);
      this.channel = var2;
      this.secure = var3;
   }
}
