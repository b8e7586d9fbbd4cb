// Stand-in for the Fling SDK's media player info: the source and what was sent with it.
package Uh0;

public final class iE__2 {
    public final String source;
    public final String metadata;

    public iE__2(String source, String metadata) {
        this.source = source;
        this.metadata = metadata;
    }
}
