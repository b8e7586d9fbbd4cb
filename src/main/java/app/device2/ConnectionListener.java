/*
 * Reports a connection's outcome: success, or failure with a message.
 */
package app.device2;

public interface ConnectionListener {
    public void onConnect();

    public void onError(String msg);
}
