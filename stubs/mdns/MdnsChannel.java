// WhisperLink's mDNS explorer.
package mdns;

import android.content.Context;

public class MdnsChannel {
    public final Context context;

    public MdnsChannel(Context context) {
        this.context = context;
    }
}
