// WhisperLink's error of a component the platform does not have.
package lookup;

public class ComponentNotFoundException extends RuntimeException {
}
