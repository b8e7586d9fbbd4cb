/*
 * Wraps one accepted socket and reads a single JSON line from it on a reader thread. A message
 * whose m_type is "player" becomes a PlayerStatusResponse for the listener. The constructor builds
 * both threads, but they run only after activate. Calling terminate interrupts them and closes the
 * socket, and closing the socket is what ends a read that is still blocked.
 */
package com.connectsdk.service.roku;

import android.text.TextUtils;

import com.connectsdk.service.RokuService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class RokuSockClient {
    private final Socket socket;
    private final Thread mReaderThread;
    private final Thread mWriterThread;
    private RokuService.RokuResponseListener listener;

    public RokuSockClient(Socket socket, RokuService.RokuResponseListener listener) {
        this.listener = listener;
        this.socket = socket;
        mReaderThread = new Thread(new Reader());
        mWriterThread = new Thread(new Writer());
    }

    public class Reader implements Runnable {
        private Reader() {
        }

        @Override
        public void run() {
            try {
                final InputStream inputStream = socket.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                // Only the first line is read, and the finally block then closes the socket, so
                // each connection delivers at most one message.
                String line = in.readLine();

                if (line != null) {
                    parseData(line);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void parseData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // optString returns "" for a missing key. For example, {"m_type":"player","title":"A"}
            // yields title "A" and status "". Any other m_type, or a missing one, sends nothing,
            // and a line that is not valid JSON only prints the exception.
            String status = json.optString("status");
            String title = json.optString("title");

            if (TextUtils.equals(json.optString("m_type"), "player") && listener != null) {
                RokuService.PlayerStatusResponse response = new RokuService.PlayerStatusResponse();
                response.title = title;
                response.status = status;
                listener.onResponse(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public class Writer implements Runnable {
        private Writer() {
        }

        @Override
        public void run() {

        }
    }

    /**
     * A Thread can be started only once, so calling activate a second time throws
     * IllegalThreadStateException.
     */
    public void activate() {
        mReaderThread.start();
        mWriterThread.start();
    }

    public void terminate() {
        mReaderThread.interrupt();
        mWriterThread.interrupt();
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
