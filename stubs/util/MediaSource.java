// WhisperLink's callback run on a connected client session, or told the connection failed.
package util;

import org.apache.thrift.TException;

import app.tasks.ConnectionHandler;

public final class MediaSource {
    private MediaSource() {
    }

    public interface Callback<T> extends ConnectionHandler.Handler<T> {
        boolean invokeCallback(T session) throws TException;

        void onConnectionFailed(int errorCode) throws TException;
    }
}
