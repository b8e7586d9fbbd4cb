// The arguments of the WhisperLink registrar's deregisterService call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class DeregisterServiceArgs {
    public static final FieldHeader SERVICE_FIELD = new FieldHeader("service", (byte) 12, (short) 1);
}
