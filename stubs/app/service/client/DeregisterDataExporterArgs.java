// The arguments of the WhisperLink registrar's deregisterDataExporter call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class DeregisterDataExporterArgs {
    public static final FieldHeader SERVICE_FIELD = new FieldHeader("service", (byte) 12, (short) 1);
}
