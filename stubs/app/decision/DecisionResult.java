// WhisperLink's empty record that a header protocol hands out for a new message.
package app.decision;

public class DecisionResult {
}
