package platform;

/**
 * A component that requires a one-time initialization step.
 * All registered implementers are called by {@link PlatformFactory#initialize()}.
 */
public interface Lifecycle {
    /**
     * Called on each registered instance every time PlatformFactory.initialize runs.
     */
    void initialize();
}
