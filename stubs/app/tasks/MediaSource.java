// WhisperLink's connection callback: told the client once connected, or the error code.
package app.tasks;

import org.apache.thrift.TException;

public final class MediaSource {
    private MediaSource() {
    }

    public interface Callback {
        void onConnected(Object client) throws TException;

        void onError(int errorCode);
    }
}
