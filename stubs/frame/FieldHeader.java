// Apache Thrift's TField (a field's name, type and id) under the name the Fling player client uses.
package frame;

import org.apache.thrift.protocol.TField;

public class FieldHeader extends TField {
    public FieldHeader(String name, byte type, short id) {
        super(name, type, id);
    }
}
