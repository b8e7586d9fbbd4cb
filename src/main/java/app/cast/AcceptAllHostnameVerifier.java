/*
 * Hostname check for TLS connections that accepts every hostname and session by always returning
 * true.
 */
package app.cast;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        String logTag = NetworkClient.logTag;
        return true;
    }
}
