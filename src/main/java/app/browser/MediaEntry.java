/*
 * Plain record of a media name, URL and format, marked selected by default.
 */
package app.browser;

public final class MediaEntry {
    public String name;
    public String url;
    public String format;
    public boolean selected = true;
}
