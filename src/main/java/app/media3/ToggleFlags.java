/*
 * Plain holder for two boolean flags, active and enabled, both false until set.
 */
package app.media3;

public final class ToggleFlags {

    public boolean active;
    public boolean enabled;
}
