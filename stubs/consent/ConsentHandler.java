// WhisperLink's second built-in external channel.
package consent;

public class ConsentHandler {
}
