/*
 * Holds the single process-wide manager that starts and stops a platform together with its channel
 * factories and connector channels, and resolves components for callers. create installs the
 * instance once, and getInstance or requireInstance hand it out. start and stop share a reference
 * count, so only the first start and the stop that brings the count back to zero do real work.
 * Startup runs platform, factories, channels, then lifecycle; shutdown runs lifecycle, then
 * channels, factories and platform in reverse.
 */
package platform;

import core.PlatformImpl;

import app.service.client.ChannelType;
import app.tasks.ChannelConfig;
import app.logging.Logger2;
import app.transport.ChannelFactory;
import app.transport.Connector;

import android.content.Context;

import java.security.InvalidParameterException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lookup.ComponentNotFoundException;

import org.apache.thrift.TException;

import lifecycle.Lifecycle;

import android.text.TextUtils;

public class PlatformManager {
    /**
     * Null until create succeeds; the accessors below return it as is, including null.
     */
    public static PlatformManager instance;
    // Number of start() calls not yet balanced by stop()
    public static final AtomicInteger startCount = new AtomicInteger();
    /**
     * Cast to GenericPlatform wherever it is used, so it must hold that type once set.
     */
    public ChannelHost<? extends Settings2> platform;
    public PlatformApi<? extends ChannelHost<?>> factory;
    public final Lifecycle lifecycle = new Lifecycle();
    /**
     * Concurrent maps let start and stop iterate while other threads add or read entries without a
     * ConcurrentModificationException.
     */
    public Map<String, ChannelFactory> channelFactories = new ConcurrentHashMap();
    public Map<String, Connector> channels = new ConcurrentHashMap();

    /**
     * A second call throws InvalidParameterException. The instance is published before getChannels
     * runs, so getInstance already returns it during that call.
     */
    public static synchronized PlatformManager create(PlatformApi<? extends ChannelHost<?>> platformApi) {
        synchronized (PlatformManager.class) {
            if (instance != null) {
                throw new InvalidParameterException("Platform already initialized!!");
            }
            PlatformImpl platformImpl = platformApi.getServiceDirectory();
            instance = platformImpl;
            platformImpl.getChannels(platformApi);
            return platformImpl;
        }
    }

    public static synchronized PlatformManager requireInstance() {
        PlatformManager instance2;
        synchronized (PlatformManager.class) {
            instance2 = getInstance();
        }
        return instance2;
    }

    public static synchronized PlatformManager getInstance() {
        PlatformManager platformManager;
        synchronized (PlatformManager.class) {
            platformManager = instance;
        }
        return platformManager;
    }

    public final String getPackageName() {
        Context context = ((GenericPlatform) this.platform).context;
        // Falls back to a fixed package name when the platform has no Context.
        return context != null ? context.getPackageName() : "com.example.platform.default";
    }

    public void start() throws TException {
        Logger2.info("PlatformManager", "Starting; waiting on platform.waitForStart().", null);
        synchronized (this) {
            // Example: the first call moves the count from 0 to 1 and starts everything; a second
            // call moves it to 2 and returns at once.
            int count = startCount.incrementAndGet();
            if (count > 1) {
                Logger2.info("PlatformManager", "Start request ignored; already started, counter=" + count, null);
                return;
            }
            Logger2.info("PlatformManager", "Starting platform; counter=" + count, null);
            boolean started = false;
            // If any step throws, the finally block undoes the increment so a later start can
            // retry; parts that had already started are not stopped here.
            try {
                ((GenericPlatform) this.platform).start3();
                Logger2.debug("PlatformManager", "Starting channel factories.", null);
                for (ChannelFactory factory : this.channelFactories.values()) {
                    factory.start();
                }
                Logger2.debug("PlatformManager", "Start; initializing consumer.", null);
                for (Connector channel : this.channels.values()) {
                    channel.start();
                }
                this.lifecycle.onStart();
                started = true;
            } finally {
                if (!started) {
                    startCount.decrementAndGet();
                }
            }
            Logger2.info("PlatformManager", "Started.", null);
        }
    }

    public final Connector getChannel(String str) {
        // Null or empty ids return null early, since a ConcurrentHashMap lookup with a null key
        // would throw.
        if (TextUtils.isEmpty(str)) {
            Logger2.warn("PlatformManager", "Input channel id is null, can't query external channel", null);
            return null;
        }
        return this.channels.get(str);
    }

    public void registerChannel(ChannelConfig channelConfig) {
        throw null;
    }

    public synchronized void stop() {
        Logger2.info("PlatformManager", "Stopping.", null);
        // onStop runs on every call, before the count decides whether anything else happens.
        this.lifecycle.onStop();
        // Example: after two starts, the first stop gives 1 and aborts, the second gives 0 and
        // tears down, and a third gives -1, which is restored to 0.
        int count = startCount.decrementAndGet();
        Logger2.info("PlatformManager", "Stopping platform manager, counter=" + count, null);
        if (count >= 1) {
            Logger2.info("PlatformManager", "Stop aborted; other components are using the platform object; counter=" + count, null);
        } else if (count < 0) {
            startCount.incrementAndGet();
            Logger2.info("PlatformManager", "Stop request ignored; already stopped.", null);
        } else {
            // Channels stop before their factories and the platform, the reverse of start.
            for (Connector channel : this.channels.values()) {
                channel.stop();
            }
            for (ChannelFactory factory : this.channelFactories.values()) {
                factory.stop();
            }
            ((GenericPlatform) this.platform).stop();
            Logger2.info("PlatformManager", "Stopped.", null);
        }
    }

    public ChannelFactory createChannelFactory(ChannelType channelType, String str) {
        throw null;
    }

    public final synchronized <F extends Component> F getComponent(Class<F> cls) {
        ChannelHost<? extends Settings2> settingsSource = this.platform;
        // The platform's own service map wins over the factory when both hold the class.
        if (settingsSource != null && ((GenericPlatform) settingsSource).serviceMap.containsKey(cls)) {
            return (F) ((GenericPlatform) this.platform).serviceMap.get(cls);
        }
        PlatformApi<? extends ChannelHost<?>> platformApi = this.factory;
        // Throws ComponentNotFoundException when neither source holds the class.
        if (platformApi == null || !platformApi.hasComponent(cls)) {
            throw new ComponentNotFoundException();
        }
        return this.factory.getComponent(cls);
    }

    public final synchronized <F extends Component> boolean hasComponent(Class<F> cls) {
        ChannelHost<? extends Settings2> settingsSource = this.platform;
        // Same lookup order as getComponent, but answers false instead of throwing.
        if (settingsSource == null || !((GenericPlatform) settingsSource).serviceMap.containsKey(cls)) {
            PlatformApi<? extends ChannelHost<?>> platformApi = this.factory;
            if (platformApi == null || !platformApi.hasComponent(cls)) {
                return false;
            }
        }
        return true;
    }
}
