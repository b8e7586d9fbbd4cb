/*
 * Wraps any Exception as the cause of a Thrift TException.
 */
package app.transport;

import org.apache.thrift.TException;

public final class TransportException extends TException {
   public TransportException(Exception var1) {
      super(var1);
   }
}
