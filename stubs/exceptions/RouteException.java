// WhisperLink's error of a channel that has no route to give.
package exceptions;

public class RouteException extends RuntimeException {
    public RouteException(String message) {
        super(message);
    }
}
