/*
 * Platform exception built from another exception.
 */
package app.transport;

import app.error.PlatformException;

public final class TransportException extends PlatformException {
   public TransportException(Exception var1) {
      super(var1);
   }
}
