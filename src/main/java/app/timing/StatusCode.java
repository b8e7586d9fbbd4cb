/*
 * Immutable wrapper that holds a single int status value.
 */
package app.timing;

public final class StatusCode {
    public final int value;

    public StatusCode(int value) {
        this.value = value;
    }
}
