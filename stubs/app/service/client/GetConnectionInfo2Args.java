// The arguments of the WhisperLink registrar's getConnectionInfo2 call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class GetConnectionInfo2Args {
    public static final FieldHeader ENDPOINT_FIELD = new FieldHeader("endpoint", (byte) 11, (short) 1);
}
