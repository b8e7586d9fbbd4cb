// The arguments of the WhisperLink registrar's search call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class SearchArgs {
    public static final FieldHeader SERVICE_FIELD = new FieldHeader("service", (byte) 12, (short) 1);
    public static final FieldHeader META_DATA_FIELD = new FieldHeader("metaData", (byte) 15, (short) 2);
}
