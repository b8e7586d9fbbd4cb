// The arguments of the WhisperLink registrar's getAppId call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class GetAppIdArgs {
    public static final FieldHeader SERVICE_ID_FIELD = new FieldHeader("serviceId", (byte) 11, (short) 1);
}
