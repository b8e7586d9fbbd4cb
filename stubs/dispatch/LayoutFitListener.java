// WhisperLink's registrar store of data exporters: the exporter service of each explorer type.
package dispatch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LayoutFitListener {
    public static LayoutFitListener instance;

    public final int kind;
    public final Map exporters = new ConcurrentHashMap();

    public LayoutFitListener(int kind) {
        this.kind = kind;
    }
}
