/*
 * Listens on TCP port 3564 and hands each accepted connection to a new RokuSockClient, which
 * reports player status to the listener given at construction. The constructor binds the port.
 * Calling start runs the accept loop on a new thread, and calling stop closes the socket and
 * terminates each tracked client. The accept thread and the caller of stop share the clients set,
 * so every access to it locks on the set.
 */
package com.connectsdk.service.roku;

import com.connectsdk.service.RokuService;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;

public class PlayerStatusServer implements Runnable {

    private final HashSet<RokuSockClient> clients = new HashSet<>();
    private final RokuService.RokuResponseListener rokuResponseListener;

    public PlayerStatusServer(RokuService.RokuResponseListener listener) {
        rokuResponseListener = listener;

        // If binding fails, the stack trace is printed and mServerSocket stays null, so start and
        // stop both return at once.
        try {
            mServerSocket = new ServerSocket(PORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void acceptClient(RokuSockClient client) {
        synchronized (clients) {
            clients.add(client);
        }
        client.activate();
    }

    private void removeClient(RokuSockClient textClient) {
        textClient.terminate();
        synchronized (clients) {
            clients.remove(textClient);
        }
    }

    private void shutdown() {
        synchronized (clients) {
            for (RokuSockClient client : clients) {
                client.terminate();
            }
            clients.clear();
        }
    }

    public static final int PORT = 3564;
    private Thread mServerThread;
    private ServerSocket mServerSocket;

    @Override
    public void run() {
        // ServerSocket.accept does not respond to interrupts. The loop ends when stop closes the
        // socket: the blocked accept throws, the exception is printed, and then the isClosed test
        // fails.
        while (mServerSocket != null && !mServerSocket.isClosed() && !mServerThread.isInterrupted()) {
            try {
                Socket socket = mServerSocket.accept();
                RokuSockClient sockClient = new RokuSockClient(socket, rokuResponseListener);
                acceptClient(sockClient);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void start() {
        if (mServerSocket == null) {
            return;
        }
        mServerThread = new Thread(this);
        mServerThread.start();
    }

    public void stop() {
        if (mServerSocket == null) {
            return;
        }

        mServerThread.interrupt();

        try {
            mServerSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Clients are terminated only after the server socket is closed, so the loop cannot add a
        // new client once the set has been cleared.
        shutdown();
    }
}
