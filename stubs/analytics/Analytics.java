// Ends a Thrift request the Fling player client has written its arguments into: the field stop,
// the end of the argument struct and the end of the message (a generated args struct's write tail).
package analytics;

import org.apache.thrift.TException;

import protocol.ProtocolChannel;

public final class Analytics {
    private Analytics() {
    }

    public static void addHeaders(ProtocolChannel channel) throws TException {
        channel.writeFieldStop();
        channel.writeStructEnd();
        channel.writeMessageEnd();
    }
}
