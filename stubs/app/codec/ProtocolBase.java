// WhisperLink's base of its non-binary protocols: a protocol channel over a transport, with the
// protocol's kind number.
package app.codec;

import protocol.ProtocolChannel;

import transport.Transport;

public abstract class ProtocolBase extends ProtocolChannel {
    public final int kind;

    public ProtocolBase(Transport transport, int kind) {
        super(transport);
        this.kind = kind;
    }
}
