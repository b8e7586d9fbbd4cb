// The arguments of the WhisperLink registrar's setDiscoverable call: its Thrift field headers, and its values.
package app.service.client;

import java.util.List;

import frame.FieldHeader;

public final class SetDiscoverableArgs {
    public static final FieldHeader WAIT_FIELD = new FieldHeader("wait", (byte) 2, (short) 1);
    public static final FieldHeader FLAGS_FIELD = new FieldHeader("flags", (byte) 8, (short) 2);
    public static final FieldHeader CLASS_PKG_FIELD = new FieldHeader("classPkg", (byte) 15, (short) 3);

    public final int flags;
    public final List<String> classPkg;
    public final boolean wait;

    public SetDiscoverableArgs(int flags, List<String> classPkg, boolean wait) {
        this.flags = flags;
        this.classPkg = classPkg;
        this.wait = wait;
    }
}
