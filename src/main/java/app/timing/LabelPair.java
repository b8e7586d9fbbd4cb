/*
 * Immutable pair of a name string and a value string.
 */
package app.timing;

public final class LabelPair {
    public final String name;
    public final String value;

    public LabelPair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
