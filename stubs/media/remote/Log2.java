// The Fling player's media info as getMediaInfo returns it: the source, its content type and the metadata sent with it.
package media.remote;

public final class Log2 {
    public String url;
    public String contentType;
    public String metadata;
}
