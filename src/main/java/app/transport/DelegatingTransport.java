/*
 * Forwards each transport call to the wrapped Transport. close, flush and isOpen add null checks,
 * and reads turn an end-of-file TTransportException into a -1 result instead of an exception.
 * Subclasses such as BridgeTransport reach the delegate through the public wrapped field.
 */
package app.transport;

import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public class DelegatingTransport extends Transport {
   public Transport wrapped;

   public DelegatingTransport(Transport var1) {
      this.wrapped = var1;
   }

   public void close() {
      Transport var1 = this.wrapped;
      if (var1 != null) {
         // A flush failure is ignored so that close still reaches the wrapped transport.
         try {
            var1.flush();
         } catch (Exception var2) {
            ;
         }

         this.wrapped.close();
      }
   }

   public final void setTimeout(int var1) {
      this.wrapped.setTimeout(var1);
   }

   public final byte[] getBuffer() {
      return this.wrapped.getBuffer();
   }

   public final int getPosition() {
      return this.wrapped.getPosition();
   }

   public final int available() {
      return this.wrapped.available();
   }

   public int read(byte[] var1, int var2, int var3) throws TTransportException {
      try {
         var2 = this.wrapped.read(var1, var2, var3);
      } catch (TTransportException var4) {
         // Type 4 is END_OF_FILE in Thrift's TTransportException; only that type becomes -1, and
         // any other is rethrown unchanged.
         if (var4.getType() != 4) {
            throw var4;
         }

         var2 = -1;
      }

      return var2;
   }

   public int readFully(int var1, byte[] var2) throws TTransportException {
      try {
         var1 = this.wrapped.readFully(var1, var2);
      } catch (TTransportException var3) {
         // Same end-of-file mapping as read, applied to readFully.
         if (var3.getType() != 4) {
            throw var3;
         }

         var1 = -1;
      }

      return var1;
   }

   public void write(byte[] var1, int var2, int var3) throws TTransportException {
      this.wrapped.write(var1, var2, var3);
   }

   public void flush() throws TTransportException {
      Transport var1 = this.wrapped;
      if (var1 != null) {
         var1.flush();
      }
   }

   public boolean isOpen() {
      boolean var1;
      if (this.wrapped == null) {
         var1 = false;
      } else {
         var1 = this.wrapped.isOpen();
      }

      return var1;
   }
}
