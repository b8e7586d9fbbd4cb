// WhisperLink's base of the platform api: the plugin factory registry, the components by type, the
// plugins to load and the registration of external channels by name.
package base;

import java.util.HashMap;
import java.util.Map;

import app.transport.Channel;
import platform.FactoryRegistry;

public abstract class PlatformBase {
    public final FactoryRegistry registry = new FactoryRegistry();
    public final Map<Class<?>, Object> components = new HashMap<>();
    public final EventBus eventBus = new EventBus();

    public FactoryRegistry getFactories() {
        return registry;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    @SuppressWarnings("unchecked")
    public void register(Map handlers, Object handler) {
        String name = handler instanceof Channel ? ((Channel) handler).getName() : handler.getClass().getName();
        handlers.put(name, handler);
    }

    public static final class Plugins {
        public static final String[] classNames = new String[0];

        private Plugins() {
        }
    }
}
