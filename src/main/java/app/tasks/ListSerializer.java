/*
 * Converts a list of `ChannelType` to and from Thrift binary bytes by wrapping it in a
 * `ChannelList` message. Encoding reuses one shared serializer and its output buffer, so every
 * serialize call holds `encodeLock` for the whole write and copy. Decoding builds a fresh stream
 * transport per call over the shared decoder's protocol factory, under `decodeLock`.
 */
package app.tasks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.thrift.protocol.TBinaryProtocol;
import app.serial.Deserializer;
import org.apache.thrift.TException;
import app.serial.Serializer;
import app.service.client.ChannelList;
import app.service.client.ChannelType;
import org.apache.thrift.transport.TIOStreamTransport;

public final class ListSerializer {
    public static final Serializer encoder;
    public static final Deserializer decoder;

    public static final ReentrantLock encodeLock;
    public static final ReentrantLock decodeLock;

    static {
        encodeLock = new ReentrantLock();
        decodeLock = new ReentrantLock();
        encoder = new Serializer(new TBinaryProtocol.Factory());
        decoder = new Deserializer(new TBinaryProtocol.Factory());
    }

    public static byte[] serialize(List<ChannelType> channels) throws TException {
        ByteArrayOutputStream byteOutStream;
        encodeLock.lock();
        try {
            ChannelList msg = new ChannelList();
            msg.channels = channels;
            Serializer sender = encoder;
            byteOutStream = sender.buffer;
            // The buffer is shared across calls, so without this reset the returned bytes would
            // start with the previous message.
            byteOutStream.reset();
            msg.write(sender.protocol);
            // `toByteArray` returns a copy, so the result stays valid after the lock is released
            // and the buffer is reused.
            byte[] out = byteOutStream.toByteArray();
            return out;
        } finally {
            encodeLock.unlock();
        }
    }

    public static List<ChannelType> deserialize(byte[] rawData) throws IOException, TException {
        ChannelList list = new ChannelList();
        decodeLock.lock();
        try {
            Deserializer decoder = ListSerializer.decoder;
            TIOStreamTransport decoderIn = new TIOStreamTransport(new ByteArrayInputStream(rawData));
            list.read(decoder.protocolFactory.getProtocol(decoderIn));
        } finally {
            decodeLock.unlock();
        }
        // `list` is local to this call, so reading its field after unlocking is not shared with
        // other callers.
        return list.channels;
    }
}
