/*
 * Reads an HTTP request line for HttpHeaderProtocol: it checks the method's first letter, copies
 * through the method and the URI, then copies the version.
 */
package app.transport;

import java.io.ByteArrayOutputStream;

import app.http.HttpException;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;

public final class HttpRequestProtocol extends HttpHeaderProtocol {
   public HttpRequestProtocol(Transport var1) {
      super(var1);
   }

   public int readStartLine(ByteArrayOutputStream var1) throws HttpProtocolException, TTransportException {
      Transport var2 = (Transport)this.transport;
      var2.readFully(1, this.buffer);
      // 80 and 71 are ASCII P and G, the first letters of POST and GET.
      if (this.buffer[0] != 80 && this.buffer[0] != 71) {
         throw new HttpProtocolException("HTTP request must start with POST or GET", this.buffer[0]);
      } else {
         var1.write(this.buffer, 0, 1);
         // the method and the URI are each ended by a space
         int var4 = 0;
         int var3 = 0;

         while(var4 != 2) {
            var2.readFully(1, this.buffer);
            if (this.buffer[0] == 32) {
               ++var4;
            }

            var1.write(this.buffer, 0, 1);
            // Example: for GET /a HTTP/1.1 the loop copies E, T, space, /, a, space, counting 6
            // bytes; a count above 264 gives a 414 error.
            if (++var3 > 264) {
               throw new HttpException(414, "URI too long when reading HTTP header");
            }
         }

         var2.readFully(8, this.buffer);
         byte[] var7 = this.buffer;
         var1.write(var7, 0, 8);
         // State 0 makes readHeaderText consume the CR LF that ends the request line.
         return 0;
      }
   }
}
