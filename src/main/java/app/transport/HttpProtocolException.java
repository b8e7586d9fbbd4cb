/*
 * ProtocolException that also keeps a byte; the start-line readers pass the first byte read, the
 * one that failed the check.
 */
package app.transport;

import app.protocol.ProtocolException;

public final class HttpProtocolException extends ProtocolException {
   public final byte code;

   public HttpProtocolException(String var1, byte var2) {
      super(var1, 0);
      this.code = var2;
   }
}
