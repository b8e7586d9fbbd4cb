// The arguments of the WhisperLink registrar's getServicesByDevice call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class GetServicesByDeviceArgs {
    public static final FieldHeader DEVICE_FIELD = new FieldHeader("device", (byte) 12, (short) 1);
}
