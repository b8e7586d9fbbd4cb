// The arguments of the WhisperLink registrar's getKnownDevices call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class GetKnownDevicesArgs {
    public static final FieldHeader FILTER_FIELD = new FieldHeader("filter", (byte) 12, (short) 1);
}
