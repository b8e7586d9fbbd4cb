// Apache Thrift's message header (TMessage: name, type, sequence id) under the names the Fling player client uses;
// protocol.ProtocolChannel converts between the two.
package frame;

public class HistoryRecord {
    public final String name;
    public final int seqId;
    public final byte type;

    public HistoryRecord(String name, int seqId, byte type) {
        this.name = name;
        this.seqId = seqId;
        this.type = type;
    }
}
