/*
 * Reads a raw HTTP header block as one string through the Thrift protocol interface, and writes
 * strings as raw UTF-8 bytes. readString asks the subclass's readStartLine to copy the first line
 * and return how far the CR LF CR LF terminator is already matched. readHeaderText then copies
 * bytes until that terminator completes. Structural reads return null and structural writes do
 * nothing. The scalar reads and writes defined here throw ProtocolException.
 */
package app.transport;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import app.codec.ProtocolBase;
import app.decision.DecisionResult;
import org.apache.thrift.TException;
import transport.Transport;
import org.apache.thrift.transport.TTransportException;
import frame.FieldHeader;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import frame.HistoryRecord;
import app.protocol.ProtocolException;
import org.apache.thrift.protocol.TSet;

public abstract class HttpHeaderProtocol extends ProtocolBase {
   /**
    * Scratch space shared by readStartLine and readHeaderText; eight bytes is the largest single
    * readFully either one does.
    */
   public final byte[] buffer = new byte[8];

   public HttpHeaderProtocol(Transport var1) {
      super(var1, 2);
   }

   public abstract int readStartLine(ByteArrayOutputStream var1) throws TTransportException, ProtocolException;

   // Copies header bytes until CR LF CR LF; var2 is the state (0-3) of that sequence reached so far.
   public final void readHeaderText(ByteArrayOutputStream var1, int var2) throws TException {
      // Example: entering at state 2 after a status line, the bytes CR LF move the state to 3 and
      // then end the method. Entering at state 0 with Host: x CR LF CR LF, the state falls back to
      // 0 on each ordinary byte, reaches 2 after the first CR LF and returns on the second LF. At
      // most 8192 bytes are copied.
      for(int var3 = 0; var3 < 8192; ++var3) {
         Transport var4 = (Transport)this.transport;
         byte[] var5 = this.buffer;
         var4.readFully(1, var5);
         var1.write(var5, 0, 1);
         switch(var2) {
         case 0:
            if (var5[0] == 13) {
               var2 = 1;
            }
            break;
         case 1:
            var2 = var5[0] == 10 ? 2 : 0;
            break;
         case 2:
            var2 = var5[0] == 13 ? 3 : 0;
            break;
         case 3:
            if (var5[0] == 10) {
               return;
            }

            var2 = 0;
            break;
         default:
            // Reached only when the caller passes a starting state outside 0 to 3.
            throw new TException("Unknown state reading header");
         }
      }

      throw new ProtocolException("Header data too long.", 0);
   }

   public HistoryRecord readMessageBegin() {
      return null;
   }

   public void readMessageEnd() {
   }

   public FieldHeader readFieldBegin() {
      return null;
   }

   public void readFieldEnd() {
   }

   public TMap readMapBegin() {
      return null;
   }

   public void readMapEnd() {
   }

   public TList readListBegin() {
      return null;
   }

   public void readListEnd() {
   }

   public TSet readSetBegin() {
      return null;
   }

   public void readSetEnd() {
   }

   public boolean readBool() throws ProtocolException {
      throw new ProtocolException("Cannot read boolean from headers", 0);
   }

   public byte readByte() throws ProtocolException {
      throw new ProtocolException("Cannot read byte from headers", 0);
   }

   public short readI16() throws ProtocolException {
      throw new ProtocolException("Cannot read i16 from headers", 0);
   }

   public int readI32() throws ProtocolException {
      throw new ProtocolException("Cannot read i32 from headers", 0);
   }

   public long readI64() {
      // thrown without a throws clause, so readDouble needs none either
      throw HttpHeaderProtocol.<RuntimeException>rethrow(new ProtocolException("Cannot read i64 from headers", 0));
   }

   public double readDouble() {
      // readI64 always throws, so throw null is never reached; it only satisfies the compiler that
      // the method does not fall through.
      readI64();
      throw null;
   }

   public byte[] readBinary() throws ProtocolException {
      throw new ProtocolException("Cannot read binary data from headers", 0);
   }

   public void writeMessageBegin(HistoryRecord var1) {
   }

   public void writeMessageEnd() {
   }

   public void writeFieldBegin(FieldHeader var1) {
   }

   public void writeFieldEnd() {
   }

   public void writeFieldStop() {
   }

   public void writeMapBegin(TMap var1) {
   }

   public void writeMapEnd() {
   }

   public void writeListBegin() {
   }

   public void writeListEnd() {
   }

   public void writeSetBegin(TSet var1) {
   }

   public void writeSetEnd() {
   }

   public void writeBool(boolean var1) throws ProtocolException {
      throw new ProtocolException("Cannot write boolean to headers", 0);
   }

   public void writeI16(short var1) throws ProtocolException {
      throw new ProtocolException("Cannot write i16 to headers", 0);
   }

   public void writeI32(int var1) throws ProtocolException {
      throw new ProtocolException("Cannot write i32 to headers", 0);
   }

   public void writeI64(long var1) throws ProtocolException {
      throw new ProtocolException("Cannot write i64 to headers", 0);
   }

   public void writeString(String var1) throws TException {
      try {
         // The limit counts UTF-16 chars, not encoded bytes, so an 8192-char string of multibyte
         // characters still writes more than 8192 bytes.
         if (var1.length() > 8192) {
            StringBuilder var4 = new StringBuilder();
            var4.append("String write contains more than max chars. Size:");
            var4.append(var1.length());
            var4.append(". Max:");
            var4.append(8192);
            throw new TException(var4.toString());
         } else {
            // Bytes go straight to the transport with no length prefix, unlike TBinaryProtocol
            // strings.
            byte[] var5 = var1.getBytes("UTF-8");
            ((Transport)this.transport).write(var5, 0, var5.length);
         }
      } catch (UnsupportedEncodingException var3) {
         throw new TException("JVM does not support UTF-8");
      }
   }

   public void reset() {
   }

   public String readString() throws TException {
      try {
         // Start line and header lines build up in one buffer, so the returned string holds the
         // whole header including the final blank line.
         ByteArrayOutputStream var2 = new ByteArrayOutputStream(200);
         int var1 = this.readStartLine(var2);
         this.readHeaderText(var2, var1);
         String var3 = var2.toString("UTF-8");
         return var3;
      } catch (UnsupportedEncodingException var4) {
         throw new TException("JVM does not support UTF-8");
      }
   }

   public DecisionResult newRecord() {
      return new DecisionResult();
   }

   /**
    * The cast to T is erased at run time, so any Throwable, checked or not, is thrown without the
    * caller declaring it.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable var0) throws T {
      throw (T)var0;
   }
}
