/*
 * Converts a list of ChannelType values to and from bytes by wrapping it in a ChannelList and
 * running it through one shared Serializer and one shared Deserializer, both built on
 * WireProtocol. Each direction is guarded by its own lock, because the encoder reuses a single
 * output buffer. One encode and one decode may run at the same time, but two encodes may not.
 */
package app.tasks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.protocol.WireProtocol;
import app.serial.Deserializer;
import app.serial.PlatformException;
import app.serial.Serializer;
import app.service.client.ChannelList;
import app.service.client.ChannelType;
import app.streams.InputStreamTransport;

public final class ListSerializer {
    public static final Serializer encoder;
    public static final Deserializer decoder;

    /**
     * Separate locks let serialization and deserialization proceed concurrently, since they share
     * no state.
     */
    public static final ReentrantLock encodeLock;
    public static final ReentrantLock decodeLock;

    static {
        encodeLock = new ReentrantLock();
        decodeLock = new ReentrantLock();
        encoder = new Serializer(new WireProtocol.Factory());
        decoder = new Deserializer(new WireProtocol.Factory());
    }

    public static byte[] serialize(List<ChannelType> channels) throws PlatformException {
        ByteArrayOutputStream byteOutStream;
        encodeLock.lock();
        try {
            ChannelList msg = new ChannelList();
            msg.channels = channels;
            Serializer sender = encoder;
            byteOutStream = sender.buffer;
            // The shared buffer still holds the previous message; resetting it under the lock
            // keeps bytes from different calls from mixing.
            byteOutStream.reset();
            msg.write(sender.protocol);
            // toByteArray copies the buffer, so the returned array stays valid after the next call
            // resets it.
            byte[] out = byteOutStream.toByteArray();
            return out;
        } finally {
            encodeLock.unlock();
        }
    }

    public static List<ChannelType> deserialize(byte[] rawData) throws IOException, PlatformException {
        ChannelList list = new ChannelList();
        decodeLock.lock();
        try {
            Deserializer decoder = ListSerializer.decoder;
            // Each call gets a fresh transport, so only the protocol factory is shared, and the
            // lock serializes access to it.
            InputStreamTransport decoderIn = new InputStreamTransport(new ByteArrayInputStream(rawData));
            list.read(decoder.protocolFactory.getProtocol(decoderIn));
        } finally {
            decodeLock.unlock();
        }
        // Read outside the lock because the ChannelList belongs only to this call.
        return list.channels;
    }
}
