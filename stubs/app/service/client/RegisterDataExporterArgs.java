// The arguments of the WhisperLink registrar's registerDataExporter call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class RegisterDataExporterArgs {
    public static final FieldHeader SERVICE_FIELD = new FieldHeader("service", (byte) 12, (short) 1);
    public static final FieldHeader APP_IDS_FIELD = new FieldHeader("appIds", (byte) 15, (short) 2);
}
