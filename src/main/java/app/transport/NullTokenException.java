/*
 * Thrift exception with a fixed message and no cause or arguments.
 */
package app.transport;

import org.apache.thrift.TException;

public final class NullTokenException extends TException {
   public NullTokenException() {
      super("checkToken returns null result");
   }
}
