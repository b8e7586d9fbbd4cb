// The arguments of the WhisperLink registrar's addRegistrarListener call: its Thrift field headers.
package app.service.client;

import frame.FieldHeader;

public final class AddRegistrarListenerArgs {
    public static final FieldHeader LISTENER_FIELD = new FieldHeader("listener", (byte) 12, (short) 1);
}
