/*
 * Builds the Android platform and the maps of channels and handlers it runs with. The constructor
 * loads each plugin class named in PlatformBase.Plugins.classNames and adds its factory map to the
 * inherited registry, which initialize, getChannels and getHandlers later query. getPlatform
 * assembles a GenericPlatform: it installs the Android log sink, registers components, derives or
 * reloads the stored device id, describes the local device and reads the services declared in the
 * app's manifest meta-data. The start, stop, pause, resume and destroy hooks do nothing.
 */
package platform;

import core.DatabaseProvider;
import core.HashServiceType;
import core.PlatformHandle;
import core.PlatformImpl;

import app.transport.ChannelFactory;
import app.transport.ChannelList;
import app.transport.Channel;
import app.transport.Connector;
import app.transport.TransportFactory;

import registry.DeviceInfo;
import registry.DeviceInfoImpl;
import registry.DeviceLookup;
import registry.DeviceRegistry;
import registry.DeviceService;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Build;

import app.ads.core.MainHelper;
import ads.AdsHandler;
import consent.ConsentHandler;
import app.discovery.ProviderService;
import app.cache.hashservices.HashServicesDb;
import listener.PlatformListener;
import lookup.ComponentNotFoundException;
import memory.MemoryChannel;
import app.service.client.DeviceConfig;
import app.service.client.DeviceExtras;
import app.service.client.RouteConfig;
import parser.EntryListConverter;
import plugin.Plugin;
import registrar.ServiceRegistrar;
import app.logging.Logger2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import mdns.MdnsChannel;

import base.PlatformBase;

public class PlatformFactory extends PlatformBase implements PlatformHandle {
    public static final int DEFAULT_FLAGS = 0;
    public AndroidSettings settings;
    public  Context context;

    @Override
    public HashMap getChannelFactories()
    {
        return new HashMap();
    }

    /**
     * Loads the configured plugins and adds their factories to the registry.
     *
     * @param settings the settings for this instance
     */
    public PlatformFactory(Settings2 settings) {
        super();
        // The cast throws ClassCastException for any other Settings2 type.
        this.settings = (AndroidSettings) settings;
        Context context = this.context = this.settings.context;
        Logger2.debug("PluginResolver", "ENTER Activate Plugins", null);
        context.getApplicationContext();
        // Plugins are loaded in list order, which fixes the order of factory maps in the registry
        // and so the order in which initialize calls Lifecycle components.
        for (String className : PlatformBase.Plugins.classNames) {
            try {
                Logger2.debug("PluginResolver", "Loading class:" + className, null);
                // newInstance needs an accessible no-argument constructor; otherwise
                // InstantiationException or IllegalAccessException is caught below and the plugin
                // is skipped.
                Object instance = Class.forName(className).newInstance();
                if (!(instance instanceof Plugin)) {
                    Logger2.error("PluginResolver", "Not a Plug In:" + className, null);
                    // This RuntimeException is caught by the general catch below, so a class that
                    // is not a Plugin is logged twice and skipped rather than aborting
                    // construction.
                    throw new RuntimeException("Not a Plugin:" + className);
                }
                // addFactory checks every entry before adding, so a map with a value not of its
                // key's type throws, is caught below, and none of that plugin's factories are
                // registered.
                registry.addFactory(((Plugin) instance).getFactories());
                Logger2.debug("PluginResolver", className + " Loaded and configured", null);
            } catch (ClassNotFoundException e) {
                // A listed plugin that is absent from the build is expected and logged only at
                // info level.
                Logger2.info("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + className, null);
            } catch (InstantiationException e) {
                Logger2.error("PluginResolver", "Cannot create plugin.", e);
            } catch (IllegalAccessException e) {
                Logger2.error("PluginResolver", "Exception loading plugin.", e);
            } catch (Exception e) {
                Logger2.error("PluginResolver", "Exception configuring plugin.", e);
            }
        }
        Logger2.debug("PluginResolver", "EXIT Activate Plugins", null);
    }

    @Override
    public void initialize()
    {

        // getInstances returns one Lifecycle per factory map that has that key, in plugin load
        // order; an exception from one initialize stops the rest.
        Iterator components =  registry.getInstances(Lifecycle.class).iterator();
        while (components.hasNext()) {

            Lifecycle component = (Lifecycle) components.next();
            component.initialize();

        }

    }

    /**
     * No start behavior here; like stop, resume, pause and destroy below, it is an empty hook.
     */
    @Override
    public void start()
    {

    }

    @Override
    public void stop()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void pause()
    {

    }

    @Override
    public void destroy()
    {

    }

    @Override
    public <F extends Component> boolean hasComponent(Class<F> cls) {
        // Uses containsKey, so a type registered with a null value still counts as present.
        return components.containsKey(cls);
    }

    @Override
    public <F extends Component> F getComponent(Class<F> cls) {
        // The value is fetched before the presence check; an absent type throws
        // ComponentNotFoundException, while a type mapped to null returns null.
        F result = (F) components.get(cls);
        if (!components.containsKey(cls)) {
            throw new ComponentNotFoundException();
        }
        return result;
    }



    @Override
    public PlatformImpl getServiceDirectory()
    {
       return new PlatformImpl();
    }

   @Override
    public GenericPlatform getPlatform()
    {
        GenericPlatform genericPlatform = new GenericPlatform();
        // The platform's context comes from the settings given to the constructor, so every
        // platform built here shares it.
        genericPlatform.context = settings.context;

        // Replace the global Logger2 handler with the Android one
        Logger2.handler = new AndroidLogger(genericPlatform.context);
        // The AndroidLogger sink has just replaced the global handler, so this and every later
        // Logger2 call go through it.
        Logger2.info("WPLOG", "New log handler set is :" + Logger2.handler, null);

        genericPlatform.serviceMap = new HashMap();
        // AnchorProvider keeps a reference to the platform and reads hashStore on each getAnchor
        // call, so it returns the hash database only once that field is assigned below.
        genericPlatform.serviceMap.put(HashServiceType.class, new AnchorProvider(genericPlatform));
        genericPlatform.serviceMap.put(DeviceInfo.class, new DeviceInfoImpl());

        // ── Device UUID ────────────────────────────────────────────────
        Logger2.info("GenericAndroidPlatform", "Initializing.", null);
        boolean newUuidFile = false;
        // Mode 0 is Context.MODE_PRIVATE; the id stored in this file survives restarts, so the
        // generation below happens only on first run.
        SharedPreferences prefs = genericPlatform.context.getSharedPreferences("WhisperLinkUUIDFile", 0);
        String deviceUUID = prefs.getString("uuid", null);

        if (deviceUUID == null) {
            newUuidFile = true;
            Context androidContext = genericPlatform.context;
            // The seed is a random UUID followed by the package name, hashed with MD5 into 16
            // bytes.
            String _longId = UUID.randomUUID().toString();
            _longId = _longId + androidContext.getPackageName();
            Logger2.debug("DeviceIds", "m_szLongID " + _longId, null);
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Logger2.error("DeviceIds", "MessageDigst not found", e);
            }
            messageDigest.update(_longId.getBytes(), 0, _longId.length());
            byte[] twoDigitHexStrings = messageDigest.digest();
            String digest = new String();
            // Each byte is masked to 0..255 and written as two hex digits, padding values up to 15
            // with a leading zero; for example byte -1 gives ff and byte 10 gives 0a, so 16 bytes
            // give 32 characters.
            for (int pos = 0; pos < twoDigitHexStrings.length; pos++) {
                int intValNotSign = twoDigitHexStrings[pos] & 0xff;
                if (intValNotSign <= 15) {
                    digest = digest + "0";
                }
                digest = new StringBuilder(digest).append(Integer.toHexString(intValNotSign)).toString();
            }
            digest = digest.toUpperCase(Locale.US);
            Logger2.debug("DeviceIds", "-------------DeviceID Generated------------:" + digest, null);
            deviceUUID = digest;
            Logger2.debug("DeviceIds", "DeviceUUID to return :" + deviceUUID, null);

            SharedPreferences.Editor prefsEdit = prefs.edit();
            prefsEdit.putString("uuid", deviceUUID);
            // commit writes synchronously, so the id is on disk before the platform is returned.
            prefsEdit.commit();
        }

        // ── Local device description ───────────────────────────────────
        Logger2.info("GenericAndroidPlatform", "setupLocalDevice() UUID=" + deviceUUID + " isNew=" + newUuidFile, null);
        RouteConfig tb = new RouteConfig();
        tb.name = "";
        tb.uuid = deviceUUID;
        tb.type = 0;
        tb.isSet[0] = true;
        genericPlatform.localDevice = tb;
        // The routes map starts empty; GenericPlatform.addRoutes fills it from enabled connectors.
        tb.routes = new HashMap();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String buildId = Build.VERSION.INCREMENTAL;
        // The device is always described as an Android Computer, with manufacturer, model, OS
        // release and incremental build taken from Build.
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.deviceType = "Computer";
        deviceConfig.os = "Android";
        deviceConfig.manufacturer = manufacturer;
        deviceConfig.model = model;
        deviceConfig.osVersion = osVersion;
        deviceConfig.buildId = buildId;
        DeviceExtras deviceExtras = new DeviceExtras();
        deviceConfig.extras = deviceExtras;
        deviceExtras.capability = 1;
        deviceExtras.isSet[0] = true;
        RouteConfig localDevice = genericPlatform.localDevice;
        localDevice.deviceConfig = deviceConfig;

        // ── Device registry setup ──────────────────────────────────────
        Context androidContext = genericPlatform.context;
        // One DeviceRegistry built around the local device answers three lookup types, and the
        // platform itself is registered as the PlatformListener.
        DeviceRegistry deviceRegistry = genericPlatform.dataStore = new DeviceRegistry(androidContext, localDevice);
        genericPlatform.serviceMap.put(DatabaseProvider.class, deviceRegistry);
        genericPlatform.serviceMap.put(DeviceService.class, genericPlatform.dataStore);
        genericPlatform.serviceMap.put(DeviceLookup.class, genericPlatform.dataStore);
        genericPlatform.serviceMap.put(PlatformListener.class, genericPlatform);
        genericPlatform.dataStore.state.init();

        // ── Hash services provider ─────────────────────────────────────
        genericPlatform.hashStore = new HashServicesDb(genericPlatform.context);

        // ── Service registrar (parse Whisperplay XML) ──────────────────
        Context androidCtx = genericPlatform.context;
        EntryListConverter converter = new EntryListConverter();
        // The registrar is assigned before parsing, so start3 finds one even when no XML is
        // declared or parsing fails.
        genericPlatform.serviceRegistry = new ServiceRegistrar(androidCtx, converter);
        try {
            PackageManager pm = genericPlatform.context.getPackageManager();
            // 128 is PackageManager.GET_META_DATA, needed for appInfo.metaData to be filled.
            ApplicationInfo appInfo = pm.getApplicationInfo(genericPlatform.context.getPackageName(), 128);
            Bundle metaData = appInfo.metaData;
            // Without meta-data or the expected key the app hosts no services.
            if (metaData == null || metaData.containsKey("whisperplay") == false) {
                Logger2.info("GenericAndroidPlatform", "No Whisperplay XML, will not be hosting any services", null);
            } else {
                Resources appResources = pm.getResourcesForApplication(appInfo);
                // The meta-data value is an XML resource id, resolved against the app's own
                // resources.
                XmlResourceParser xml = appResources.getXml(appInfo.metaData.getInt("whisperplay"));
                genericPlatform.serviceRegistry.parse(xml, appInfo.packageName);
                Logger2.debug("GenericAndroidPlatform",
                        "Found " + genericPlatform.serviceRegistry.services.size()
                        + " services, and " + genericPlatform.serviceRegistry.dialServices.size()
                        + " dial services in " + appInfo.packageName + " xml", null);
            }
        } catch (Exception e) {
            // Any failure, from a missing package to a malformed XML, is logged and the platform
            // is still returned.
            Logger2.error("GenericAndroidPlatform", "Error parsing Application XML file. No services will be hosted", e);
        }

        Logger2.info("GenericAndroidPlatform", "Initialized.", null);
        return genericPlatform;
    }

    @Override
    public HashMap getMap()
    {

        HashMap map = new HashMap();
        MdnsChannel instance = new MdnsChannel(this.context);
        // An mDNS channel built on this factory's context is always present under the key mdns.
        map.put("mdns", instance);

        for (Connector channel : PlatformManager.getInstance().channels.values()) {
            String username = channel.getName();

            // Only connector names with an alias in ProviderService.aliases produce a provider, so
            // a name with no alias adds nothing. The provider is keyed by its subsystem, so when
            // two names map to one subsystem the one met later in iteration remains.
            String subUsername = (String) ProviderService.aliases.get(username);
            ProviderService provider = null;
            if (subUsername != null) {
                provider = new ProviderService(username, subUsername);
            }
            if (provider != null) {
                map.put(provider.subsystem, provider);
            }
        }

        return map;
    }

    @Override
    public ConcurrentHashMap getChannels(ChannelHost host)
    {
        // Only GenericPlatform hosts are accepted
        GenericPlatform platform = (GenericPlatform) host;
        // The host must be a GenericPlatform, or the cast above throws; two internal channels are
        // always present, under the keys cache and memory.
        ConcurrentHashMap channels = new ConcurrentHashMap();
        // Internal channels
        channels.put("cache", new TransportFactory());
        Logger2.info("PlatformOptionsImpl", "Added memory channel as internal channel", null);
        channels.put("memory", new MemoryChannel());

         // Load any extension-provided channels
        Iterator it = registry.getInstances(ChannelList.class).iterator();
        while (it.hasNext()) {
            Object extension = it.next();

            // Every ChannelList extension is asked for its channels; a null array is skipped.
            Channel[] extensionConnectors = ((ChannelList) extension).getChannels();

            if (extensionConnectors != null)
            {
                for (int i1=0; i1 < extensionConnectors.length; i1++)
                {
                    Channel channel = extensionConnectors[i1];
                    // Only ChannelFactory instances are kept, keyed by name, so an extension
                    // channel named cache or memory replaces the built-in one.
                    if (channel instanceof ChannelFactory ) {

                        ChannelFactory connector = (ChannelFactory) channel;
                        channels.put(connector.getName(), connector);
                    }
                }

            }
        }

        return channels;
    }


    @Override
    public ConcurrentHashMap getHandlers(ChannelHost host) {
        // Only GenericPlatform hosts are accepted
        GenericPlatform platform = (GenericPlatform) host;
        ConcurrentHashMap connectors = new ConcurrentHashMap();
        Context context = this.context;
        // Built-in handlers for ads and consent are added first through the inherited register
        // method, the ads handler with this factory's context and a new MainHelper.
        MainHelper helper = new MainHelper();
        // Built-in handlers
        register(connectors, new AdsHandler(context, helper));
        register(connectors, new ConsentHandler());

         // Load any extension-provided handlers
        Iterator it = registry.getInstances(ChannelList.class).iterator();
        while (it.hasNext()) {
            Object extension = it.next();
            Channel[] extensionConnectors = ((ChannelList) extension).getChannels();
            if (extensionConnectors != null) {
                for (int i1 = 0; i1 < extensionConnectors.length; i1++) {
                    Channel connector = extensionConnectors[i1];
                    // The same ChannelList extensions are scanned again, this time keeping
                    // Connector instances; a channel that is both a ChannelFactory and a Connector
                    // ends up in both maps.
                    if (connector instanceof Connector == true) {

                        register(connectors, (Connector) connector);
                    }
                }
            }
        }
        return connectors;
    }


}
