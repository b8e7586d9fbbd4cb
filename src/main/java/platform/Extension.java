package platform;

/**
 * Marker interface for extension components.
 */
public interface Extension {

}
