// The arguments of the WhisperLink registrar's searchAll call: its Thrift field headers, and its values.
package app.service.client;

import java.util.List;

import frame.FieldHeader;

public final class SearchAllArgs {
    public static final FieldHeader SERVICE_FIELD = new FieldHeader("service", (byte) 12, (short) 1);
    public static final FieldHeader STATUS_CODES_FIELD = new FieldHeader("statusCodes", (byte) 15, (short) 2);
    public static final FieldHeader PROPAGATION_AWARE_FIELD = new FieldHeader("propagationAware", (byte) 2, (short) 3);

    public final ChannelType service;
    public final List<String> statusCodes;
    public final boolean propagationAware;

    public SearchAllArgs(ChannelType service, List<String> statusCodes, boolean propagationAware) {
        this.service = service;
        this.statusCodes = statusCodes;
        this.propagationAware = propagationAware;
    }
}
