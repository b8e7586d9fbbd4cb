// Apache Thrift's message header (TMessage: name, type, sequence id) under the name and with the
// member names the Fling player client uses. TMessage itself is final, so this is its own class;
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
