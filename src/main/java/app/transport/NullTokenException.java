/*
 * Platform exception with a fixed message for a null result from a token check.
 */
package app.transport;

import app.error.PlatformException;

public final class NullTokenException extends PlatformException {
   public NullTokenException() {
      super("checkToken returns null result");
   }
}
