// The arguments of the WhisperLink registrar's registerService call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class RegisterServiceArgs {
    public static final FieldHeader SERVICE_FIELD = new FieldHeader("service", (byte) 12, (short) 1);
    public static final FieldHeader STATUS_CODES_FIELD = new FieldHeader("statusCodes", (byte) 15, (short) 2);
}
