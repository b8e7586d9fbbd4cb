/*
 * Immutable pair of an HTTP status code and the response body, which may be null.
 */
package net.jalvovia;

public final class HttpResponse {
    public final String body;
    public final int statusCode;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }
}
