/*
 * Serializable record of one cookie attribute set, with text fields that start empty and flags
 * that start false. toString writes the name, value, httpOnly, domain and secure fields in a fixed
 * order through FieldAppender, then hands the path and a closing quote and brace to
 * FieldAppender.finish.
 */
package app.media;

import text.FieldAppender;

import text.Strings;




import java.io.Serializable;

public final class CookieAttributes implements Serializable {
    public String domain = "";
    public boolean httpOnly;
    public String name = "";
    /**
     * path is final and initialized to an empty string, so every instance carries the same empty
     * path.
     */
    public final String path = "";
    public boolean secure;
    public String value = "";

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Strings.decode("", ""));
        // Text fields pass a single-quote character to FieldAppender; the boolean httpOnly uses
        // the overload without one.
        FieldAppender.appendField(sb, this.name, '\'', "", "");
        FieldAppender.appendField(sb, this.value, '\'', "", "");
        FieldAppender.appendField(sb, this.httpOnly, "", "");
        FieldAppender.appendField(sb, this.domain, '\'', "", "");
        sb.append(this.secure);
        sb.append('\'');
        sb.append(Strings.decode("", ""));
        return FieldAppender.finish(sb, this.path, "'}");
    }
}
