// The arguments of the WhisperLink registrar's verifyConnectivity call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class VerifyConnectivityArgs {
    public static final FieldHeader DEVICES_FIELD = new FieldHeader("devices", (byte) 15, (short) 1);
}
