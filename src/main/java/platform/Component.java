package platform;

/**
 * Marker interface for platform-managed components.
 * Components are keyed by their type in a map and looked up with
 * {@code getComponent(Class)}.
 */
public interface Component {
}
