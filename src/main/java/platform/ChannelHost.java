package platform;

/**
 * Marker interface for platform implementations
 * (e.g. {@link GenericPlatform}).
 *
 * @param T the settings type the platform belongs to
 */
public interface ChannelHost<T extends Settings2> {
}
