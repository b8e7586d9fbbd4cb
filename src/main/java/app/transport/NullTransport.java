/*
 * Placeholder transport that always reports open, ignores open and close, and fails any read or
 * write with TTransportException; it only keeps a name.
 */
package app.transport;

import java.util.Hashtable;

import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public final class NullTransport extends Transport {
   /**
    * One synchronized Hashtable shared by every instance and by the class as a whole.
    */
   public static final Hashtable<String, Object> sharedValues = new Hashtable<>();
   public final String name;

   public NullTransport(String var1) {
      this.name = var1;
   }

   public boolean isOpen() {
      return true;
   }

   public void open() {
   }

   public void close() {
   }

   public int read(byte[] var1, int var2, int var3) throws TTransportException {
      throw new TTransportException("Should not be read!!");
   }

   public void write(byte[] var1, int var2, int var3) throws TTransportException {
      throw new TTransportException("Should not be written to!!");
   }
}
