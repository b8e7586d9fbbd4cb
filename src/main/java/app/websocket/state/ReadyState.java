/*
 * Enum of WebSocket connection states: not yet connected, open, closing, closed.
 */
package app.websocket.state;

public enum ReadyState {
    NOT_YET_CONNECTED,
    OPEN,
    CLOSING,
    CLOSED;

    ReadyState() {
    }
}
