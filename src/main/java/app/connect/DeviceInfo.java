/*
 * Mutable holder for one discovered device's address, identity, model details, port and connection
 * flag, with two text renderings. buildSummary joins the id and friendly name. toString writes
 * most string fields through FieldAppender with a quote delimiter, then appends the connection
 * flag and finally the port.
 */
package app.connect;

import text.Strings;
import text.FieldAppender;

public final class DeviceInfo {
    public String ipAddress;
    public String id;
    public String type;
    public String model;
    public String version;
    public String manufacturer;
    public String friendlyName;
    public int port;
    public boolean connected;

    public DeviceInfo() {}

    /**
     * The id goes through FieldAppender and friendlyName is appended directly, so a null name
     * shows as the text null.
     */
    public String buildSummary() {
        StringBuilder summary = new StringBuilder();
        FieldAppender.appendWith(summary, id, "", "");
        return summary.append(friendlyName).toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(Strings.decode("", ""));
        FieldAppender.appendField(builder, id, '\'', "", "");

        // ipAddress is appended directly with its closing quote rather than through FieldAppender.
        builder.append(ipAddress);
        builder.append('\'');

        builder.append(Strings.decode("", ""));

        builder.append("null");
        builder.append('\'');

        builder.append(Strings.decode("", ""));

        FieldAppender.appendField(builder, friendlyName, '\'', "", "");

        FieldAppender.appendField(builder, model, '\'', "", "");
        FieldAppender.appendField(builder, manufacturer, '\'', "", "");
        FieldAppender.appendField(builder, type, '\'', "", "");
        FieldAppender.appendField(builder, version, '\'', "", "");
        builder.append(connected).append('\'');
        builder.append(Strings.decode("", ""));

        // The port comes last, followed by the closing "'}" text.
        return FieldAppender.appendIntAndString(builder, port, "'}");
    }

}
