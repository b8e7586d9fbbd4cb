/*
 * Server transport that forwards open, close and shutdown to the inner server it wraps; subclasses
 * build their accept on top of inner.
 */
package app.transport;

import app.product.ReferrerResult;

public class DelegatingServerTransport extends ReferrerResult {
   public final ReferrerResult inner;

   public DelegatingServerTransport(ReferrerResult var1) {
      this.inner = var1;
   }

   public final void open() {
      this.inner.open();
   }

   public final void close() {
      this.inner.close();
   }

   public final void shutdown() {
      this.inner.shutdown();
   }
}
