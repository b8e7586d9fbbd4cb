// WhisperLink's platform core manager: the platform manager with the registrar (dispatcher), the
// explorers by id and the in-memory channel.
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.discovery.Dispatcher;
import app.discovery.ErrorHandler;
import memory.MemoryChannel;
import platform.ChannelHost;
import platform.PlatformApi;
import platform.PlatformManager;

public class PlatformImpl extends PlatformManager {
    public final Map<String, ErrorHandler> explorers = new ConcurrentHashMap<>();
    public final MemoryChannel memoryStore = new MemoryChannel();
    private Dispatcher dispatcher;

    public static PlatformImpl getInstance() {
        return (PlatformImpl) PlatformManager.getInstance();
    }

    public static PlatformManager getManager() {
        return PlatformManager.getInstance();
    }

    public static PlatformManager getPlatformManager() {
        return PlatformManager.getInstance();
    }

    public synchronized Dispatcher getDispatcher() {
        if (dispatcher == null) {
            dispatcher = new Dispatcher();
        }
        return dispatcher;
    }

    public Dispatcher getRegistry() {
        return getDispatcher();
    }

    /** Takes the platform, channel factories, channels and explorers the platform api builds. */
    @SuppressWarnings("unchecked")
    public void getChannels(PlatformApi api) {
        this.factory = api;
        ChannelHost host = api.getPlatform();
        this.platform = host;
        this.channelFactories.putAll(api.getChannels(host));
        this.channels.putAll(api.getHandlers(host));
    }
}
