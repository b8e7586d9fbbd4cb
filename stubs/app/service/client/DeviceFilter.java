// WhisperLink's filter of devices for a registrar query: the device type asked for, if any.
package app.service.client;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import protocol.ProtocolChannel;

public final class DeviceFilter {
    public Integer deviceType;

    public void write(ProtocolChannel channel) throws TException {
        channel.protocol.writeStructBegin(new TStruct("DeviceFilter"));
        if (deviceType != null) {
            channel.protocol.writeFieldBegin(new TField("deviceType", TType.I32, (short) 1));
            channel.protocol.writeI32(deviceType);
            channel.protocol.writeFieldEnd();
        }
        channel.protocol.writeFieldStop();
        channel.protocol.writeStructEnd();
    }
}
