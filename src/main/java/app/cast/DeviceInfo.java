/*
 * Holds what is known about one device found during discovery. The constructor keeps the sender
 * address and the raw reply text, and pulls four header-style values out of that reply with
 * extractValue. parseXml can be called later with an XML description to fill the remaining mutable
 * fields. toString renders every field in a fixed order.
 */
package app.cast;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import text.FieldAppender;
import text.Strings;

public final class DeviceInfo {
    public final String address;
    public final String deviceId;
    public final String deviceName;
    public final String deviceType;
    public final String servicePort;
    public final String message;
    public String category;
    public String rawXml;
    public String manufacturer;
    public String model;
    public String osVersion;
    public String serial;
    public String firmware;
    public String label;
    public String vendor;
    public String status;
    public String group;
    public String extra;

    /**
     * The four extracted fields become "" when their key is absent from the message. Each key's
     * value must be followed by "\r\n", or extractValue throws.
     */
    public DeviceInfo(String address, String message) {
        this.message = message;
        this.address = address;
        this.deviceId = extractValue(message, Strings.text("", ""));
        this.deviceName = extractValue(message, Strings.text("", ""));
        this.deviceType = extractValue(message, Strings.text("", ""));
        this.servicePort = extractValue(message, Strings.text("", ""));
    }

    /**
     * Returns the text between the end of key and the next "\r\n". For example, with source "A:
     * x\r\nB: y\r\n" and key "B: ", the key is found at 6, so the value starts at 9, the CRLF is
     * at 10, and the result is "y". A missing key yields "". A key with no CRLF after it makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String extractValue(String source, String key) {
        int keyIndex = source.indexOf(key);
        String result = "";
        if (keyIndex != -1) {
            int valueStart = keyIndex + key.length();
            result = source.substring(valueStart, source.indexOf("\r\n", valueStart));
        }
        return result;
    }

    /**
     * rawXml is stored before parsing, so it is kept even if parsing fails. Values read before a
     * parse error stay set, and the error is only printed.
     */
    public final void parseXml(String input) {
        this.rawXml = input;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(input));
            // In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG. Each start tag is checked
            // against the names in order, and the first match reads the element's text with
            // nextText. Tags that match nothing are skipped. A name that appears twice overwrites
            // the earlier value.
            for (int event = parser.getEventType(); event != 1; event = parser.next()) {
                if (event == 2) {
                    if (Strings.text("", "").equals(parser.getName())) {
                        this.model = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.manufacturer = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.osVersion = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.serial = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.firmware = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.label = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.vendor = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.status = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.group = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.category = parser.nextText();
                    } else if (Strings.text("", "").equals(parser.getName())) {
                        this.extra = parser.nextText();
                    }
                }
            }
        } catch (XmlPullParserException | IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Field order here differs from declaration order: category is written after group. extra is
     * passed to finish, which closes the text with "'}".
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Strings.text("", ""));
        FieldAppender.append(stringBuilder, address, '\'', "", "");
        FieldAppender.append(stringBuilder, message, '\'', "", "");
        FieldAppender.append(stringBuilder, deviceId, '\'', "", "");
        FieldAppender.append(stringBuilder, deviceName, '\'', "", "");
        FieldAppender.append(stringBuilder, deviceType, '\'', "", "");
        FieldAppender.append(stringBuilder, servicePort, '\'', "", "");
        FieldAppender.append(stringBuilder, rawXml, '\'', "", "");
        FieldAppender.append(stringBuilder, manufacturer, '\'', "", "");
        FieldAppender.append(stringBuilder, model, '\'', "", "");
        FieldAppender.append(stringBuilder, osVersion, '\'', "", "");
        FieldAppender.append(stringBuilder, serial, '\'', "", "");
        FieldAppender.append(stringBuilder, firmware, '\'', "", "");
        FieldAppender.append(stringBuilder, label, '\'', "", "");
        FieldAppender.append(stringBuilder, vendor, '\'', "", "");
        FieldAppender.append(stringBuilder, status, '\'', "", "");
        FieldAppender.append(stringBuilder, group, '\'', "", "");
        FieldAppender.append(stringBuilder, category, '\'', "", "");
        return FieldAppender.finish(stringBuilder, extra, "'}");
    }
}
