// WhisperLink's text of a call number for messages.
package app.discovery;

public final class DialogShowListener {
    private DialogShowListener() {
    }

    public static String describe(int method) {
        return String.valueOf(method);
    }
}
