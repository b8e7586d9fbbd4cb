package platform;

import core.PlatformImpl;

import java.util.concurrent.ConcurrentHashMap;

import base.EventBus;

/**
 * Primary platform facade interface: exposes channel, handler, and service-directory lookups,
 * component management, and lifecycle control.
 *
 * @param T the host type of this platform instance
 */
public interface PlatformApi<T extends ChannelHost<?>> {

    /** Registry of component factory maps. */
    public FactoryRegistry getFactories();

    /** Return the internal and extension-provided channel factories. */
    public ConcurrentHashMap getChannels(ChannelHost host);

    /** Return the built-in and extension-provided connector handlers. */
    public ConcurrentHashMap getHandlers(ChannelHost host);

    /** Return a service directory instance. */
    public PlatformImpl getServiceDirectory();

    /** Return the event bus. */
    public EventBus getEventBus();

    /** Create and set up the generic Android platform. */
    public GenericPlatform getPlatform();

    /** Call initialize() on every registered {@link Lifecycle} component. */
    public void initialize();

    /**
     * Lifecycle of the platform as a whole, separate from initialize, which only drives registered
     * Lifecycle components.
     */
    public void start();

    public void pause();

    public void resume();

    /**
     * Facade stop. GenericPlatform.stop, which tears down receivers and databases, is a different
     * method.
     */
    public void stop();

    /** Return true if a component of the specified type has been registered. */
    public <F extends Component> boolean hasComponent(Class<F> cls);

    /**
     * Return the registered component of the specified type.
     * Throws if none is registered; use {@link #hasComponent} first.
     */
    public <F extends Component> F getComponent(Class<F> cls);

}
