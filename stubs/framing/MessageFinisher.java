// Ends the arguments struct of a Thrift call and the call's message.
package framing;

import org.apache.thrift.TException;

import protocol.ProtocolChannel;

public final class MessageFinisher {
    private MessageFinisher() {
    }

    public static void finishArgs(ProtocolChannel channel) throws TException {
        channel.writeFieldStop();
        channel.writeStructEnd();
        channel.writeMessageEnd();
    }
}
