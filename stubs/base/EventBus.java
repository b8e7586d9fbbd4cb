// WhisperLink's event bus of the platform.
package base;

public class EventBus {
}
