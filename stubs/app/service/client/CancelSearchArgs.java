// The arguments of the WhisperLink registrar's cancelSearch call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class CancelSearchArgs {
    public static final FieldHeader APP_IDS_FIELD = new FieldHeader("appIds", (byte) 15, (short) 1);
}
