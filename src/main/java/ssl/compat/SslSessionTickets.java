/*
 * Turns on TLS session tickets for an `SSLSocket` through Android's `SSLSockets` API.
 */
package ssl.compat;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSessionTickets {

    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }

}
