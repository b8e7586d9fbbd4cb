/*
 * Enum naming the WebSocket frame types: continuation, text, binary, ping, pong, close.
 */
package app.websocket.state;

public enum Opcode {
    CONTINUOUS,
    TEXT,
    BINARY,
    PING,
    PONG,
    CLOSING;

    Opcode() {
    }
}
