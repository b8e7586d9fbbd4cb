/*
 * Serializable, mutable holder for one cookie's fields plus a list of CookieAttributes. Its
 * toString appends the fields in a fixed order, using FieldAppender for some and plain
 * StringBuilder appends for others, and finishes with the attribute list and a closing brace.
 */
package app.media;

import text.FieldAppender;

import text.Strings;


import java.io.Serializable;
import java.util.ArrayList;

public final class CookieSpec implements Serializable {
    /**
     * Nothing here initializes this field, so it is null until assigned, and toString then prints
     * null for it.
     */
    public ArrayList<CookieAttributes> attributes;
    public String comment;
    public String commentUrl;
    public String domain;
    public long expiresAt;
    public int maxAge;
    public String name;
    public String originUrl;
    public String path;
    public String value;
    public int version;
    public int port;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Strings.decode("", ""));
        sb.append(0L);
        String separator = Strings.decode("", "");
        sb.append(separator);
        // Text fields go through FieldAppender with a single-quote delimiter; the int maxAge uses
        // the overload without one.
        FieldAppender.appendField(sb, this.name, '\'', "", "");
        FieldAppender.appendField(sb, this.value, '\'', "", "");
        FieldAppender.appendField(sb, this.domain, '\'', "", "");
        FieldAppender.appendField(sb, this.maxAge, "", "");
        sb.append(this.version);
        sb.append(Strings.decode("", ""));
        sb.append(0L);
        sb.append(Strings.decode("", ""));
        sb.append("null");
        sb.append('\'');
        sb.append(Strings.decode("", ""));
        // originUrl is appended directly, so a null value prints as the text null before the
        // closing quote.
        sb.append(this.originUrl);
        sb.append('\'');
        sb.append(Strings.decode("", ""));
        sb.append("null");
        sb.append('\'');
        sb.append(Strings.decode("", ""));
        FieldAppender.appendField(sb, this.path, '\'', "", "");
        FieldAppender.appendField(sb, this.commentUrl, '\'', "", "");
        // comment is appended directly and followed by a closing quote, so a null comment prints
        // as null.
        sb.append(this.comment);
        sb.append('\'');
        sb.append(Strings.decode("", ""));
        sb.append("null");
        sb.append('\'');
        sb.append(Strings.decode("", ""));
        sb.append(0);
        String separator2 = Strings.decode("", "");
        sb.append(separator2);
        sb.append(this.expiresAt);
        String separator3 = Strings.decode("", "");
        sb.append(separator3);
        // Appending the list calls its toString, which in turn prints each CookieAttributes
        // through that class's own toString.
        sb.append(this.attributes);
        sb.append('}');
        return sb.toString();
    }
}
