/*
 * Performs HTTPS GET requests. The constructor takes a base URL and a parameter map, and callers
 * may fill the headers map before calling execute. execute builds the full URL with buildUrl,
 * sends each header, and reads the body as UTF-8 text. It returns an HttpResponse with the status
 * code and body, and it closes the stream and disconnects on both success and failure.
 */
package net.jalvovia;

import text.FieldAppender;
import strings.PathUtils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequest {
    /**
     * Starts empty; entries added before execute become request properties, with keys and values
     * cast to String.
     */
    public final HashMap headers;
    public final Map<String, String> params;
    public final String url;

    public HttpRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap();
    }

    // Appends the URL-encoded parameters as a query string to the given URL.
    public static String buildUrl(String url, Map map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        // An empty map returns the URL unchanged.
        if (!it.hasNext()) {
            return url;
        }
        Map.Entry entry = (Map.Entry) it.next();
        // Keys are appended as they are and only values are URL-encoded as UTF-8; a null value
        // produces "key=" with nothing after it.
        sb.append((String) entry.getKey());
        sb.append("=");
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry nextEntry = (Map.Entry) it.next();
            sb.append("&");
            sb.append((String) nextEntry.getKey());
            sb.append("=");
            sb.append(nextEntry.getValue() != null ? URLEncoder.encode((String) nextEntry.getValue(), "UTF-8") : "");
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        }
        // The separator is chosen from the URL: "h/p?x=0" takes "&", "h/p?x=0&" takes none because
        // it already ends in "&", and "h/p" takes "?" before the query.
        return url.contains("?") ? PathUtils.concat(url, (url.endsWith("&") ? "" : "&").concat(query)) : FieldAppender.concat(url, "?", query);
    }

    public final HttpResponse execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        String body = null;
        try {
            String fullUrl = buildUrl(this.url, this.params);
            Log.isLoggable("FirebaseCrashlytics", 2);
            httpsURLConnection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            // Connecting and reading each time out after 10 seconds.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            // The status is read before the stream. For a status of 400 or more,
            // HttpURLConnection's getInputStream throws, so error responses surface as an
            // IOException rather than as an HttpResponse.
            responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Reads in chunks of 8192 chars until read returns -1; body stays null if no
                // stream was returned.
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = reader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
                body = sb.toString();
            }
        } catch (Throwable e) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw e;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, body);
    }
}
