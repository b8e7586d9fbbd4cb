// Stand-in for the Fling SDK's media player info: the source and its content type.
package Uh0;

public final class iE__2 {
    public final String source;
    public final String contentType;

    public iE__2(String source, String contentType) {
        this.source = source;
        this.contentType = contentType;
    }
}
