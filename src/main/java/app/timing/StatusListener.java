/*
 * Callback that receives a StatusCode together with a long time value.
 */
package app.timing;

public interface StatusListener {
    void onStatusChange(StatusCode statusCode, long time);
}
