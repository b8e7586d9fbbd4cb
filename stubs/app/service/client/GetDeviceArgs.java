// The arguments of the WhisperLink registrar's getDevice call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class GetDeviceArgs {
    public static final FieldHeader SHORT_ID_FIELD = new FieldHeader("shortId", (byte) 11, (short) 1);
}
