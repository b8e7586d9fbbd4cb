// Stand-in for a WhisperLink service description: [f] the service id.
package eYK;

public final class iE__2 {
    public final String f;

    public iE__2(String f) {
        this.f = f;
    }
}
