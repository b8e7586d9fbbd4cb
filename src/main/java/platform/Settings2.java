package platform;

/**
 * Marker interface for platform settings objects
 * (e.g. {@link AndroidSettings}).
 */
public interface Settings2 {
}
