/*
 * Reads an HTTP response status line for HttpHeaderProtocol: it checks for a leading H, copies the
 * next eight bytes, and then copies everything up to the first CR LF.
 */
package app.transport;

import java.io.ByteArrayOutputStream;

import transport.Transport;
import org.apache.thrift.transport.TTransportException;
import app.protocol.ProtocolException;

public final class HttpResponseProtocol extends HttpHeaderProtocol {
   public HttpResponseProtocol(Transport var1) {
      super(var1);
   }

   public int readStartLine(ByteArrayOutputStream var1) throws TTransportException, ProtocolException {
      Transport var2 = (Transport)this.transport;
      var2.readFully(1, this.buffer);
      // 72 is ASCII H, the first letter of HTTP.
      if (this.buffer[0] != 72) {
         throw new HttpProtocolException("Response header must start with HTTP", this.buffer[0]);
      } else {
         var1.write(this.buffer, 0, 1);
         var2.readFully(8, this.buffer);
         byte[] var5 = this.buffer;
         var1.write(var5, 0, 8);
         int var3 = 0;
         // 1 after a CR has been read
         int var6 = 0;

         // The counter starts after the first nine bytes and allows at most 8191 more before
         // failing.
         while(++var3 < 8192) {
            byte[] var8 = this.buffer;
            var2.readFully(1, var8);
            var1.write(var8, 0, 1);
            if (var6 != 0) {
               if (var6 != 1) {
                  throw new ProtocolException("Unknown state reading header.", 0);
               }

               if (var8[0] == 10) {
                  // status line ended with CR LF, which is state 2 for readHeaderText
                  return 2;
               }

               // A CR followed by any byte other than LF returns to state 0 without treating that
               // byte as a new CR.
               var6 = 0;
            } else if (var8[0] == 13) {
               var6 = 1;
            }
         }

         throw new ProtocolException("Response header text too long", 0);
      }
   }
}
