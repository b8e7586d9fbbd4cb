/*
 * Runs the platform's start and stop cycle and publishes the device's routes. start3 opens the
 * registry database if DatabaseState is not ready. When a context exists, it starts a fresh worker
 * thread and registers the connectivity and time-change receivers on that thread's handler. It
 * then copies dial services and described services from serviceRegistry into the shared
 * Dispatcher, announces the new or changed ones, and posts a task that reopens the hash database.
 * stop undoes this in the same order, and addRoutes copies the local addresses of enabled
 * connectors into localDevice.
 */
package platform;

import registrar.DatabaseState;
import registrar.ServiceRegistrar;

import core.DatabaseProvider;
import core.PlatformImpl;

import app.transport.Connector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;

import app.cache.hashservices.HashServicesDb;

import app.discovery.CallbackTask;
import app.discovery.DescribedEntry;
import app.discovery.Dispatcher;
import app.discovery.ServiceEntry;

import app.service.client.RouteConfig;
import app.service.client.RouteInfo;
import app.service.client.RouteFlag;
import app.service.client.ChannelType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.tasks.FilterDescriber;
import app.logging.Logger2;
import app.tasks.LayoutFitListener;

import helpers.ActivityCoroutine;

import registry.DeviceInfo;
import registry.DeviceRegistry;

import time.TimeChangeListener;

import exceptions.RouteException;

import listener.PlatformListener;

/**
 * Core platform implementation: owns the device registry, hash-services
 * database, network-state and time-change listeners, and service registrar.
 *
 * <p>Runtime lifecycle: {@link #start3()} / {@link #stop()}.
 */
public final class GenericPlatform implements ChannelHost<AndroidSettings>, PlatformListener {

    /** Android application context; when null no listeners are set up. */
    public Context context;

    /** HashMap of component type → component instance. */
    public HashMap serviceMap;

    /** Device registry; registered as DatabaseProvider, DeviceService and DeviceLookup. */
    public DeviceRegistry dataStore;

    /** Hash-services database. */
    public HashServicesDb hashStore;

    /** Background worker thread for network-state and time-change listeners. */
    public HandlerThread handlerThread;

    /** Handler attached to {@link #handlerThread}'s looper. */
    public Handler handler;

    /** Connectivity-change receiver; null outside of the started lifecycle. */
    public NetworkStateListener networkListener;

    /** Time-change (SET / TIMEZONE_CHANGED) receiver; null outside of started lifecycle. */
    public TimeChangeListener timeChangeListener;

    /** Description of the local device; routes are added in {@link #addRoutes()}. */
    public RouteConfig localDevice;

    /** Services and dial services parsed from the app's whisperplay XML meta-data. */
    public ServiceRegistrar serviceRegistry = null;

    /**
     * Leaves every field at its default. start3 and stop use serviceMap, serviceRegistry and
     * hashStore without null checks, and addRoutes does the same with localDevice, so these must
     * be assigned before those calls; context may stay null.
     */
    public GenericPlatform() {
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /**
     * Safely unregisters a {@link BroadcastReceiver}; only logs if context or receiver is null.
     *
     * @param context  the context on which the receiver was registered
     * @param receiver the receiver to deregister
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Checking both arguments first means a missing context or receiver is only logged at
        // debug level and never reaches the Android call.
        if (context == null || receiver == null) {
            Logger2.debug("GenericAndroidPlatform",
                    "Fail to deregister receiver due to invalid input, context=" + context
                    + ", receiver=" + receiver, null);
            return;
        }
        // Android throws IllegalArgumentException when a receiver is not registered; catching it
        // here turns a double teardown into a warning instead of aborting stop or start3.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            Logger2.warn("GenericAndroidPlatform", "Could not deregister receiver", e);
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────

    /**
     * Tears down all listeners and closes the databases.
     */
    public final void stop() {
        // Close the registry database under its own lock
        SQLiteOpenHelper helper = ((DatabaseProvider) serviceMap.get(DatabaseProvider.class)).getHelper();
        // Locks on the helper instance itself, the same lock start3 uses to read
        // DatabaseState.ready, so a concurrent start sees either the old state or the fully
        // cleared one.
        synchronized (helper) {
            try {
                helper.close();
            } catch (Exception e) {
                Logger2.error("AuthDataStorageProviderImpl", "Unable to close database!", e);
            }
            // Clearing both flags makes the next start3 read ready as false and call the helper's
            // start again.
            DatabaseState.database = null;
            DatabaseState.ready = false;
        }
        Logger2.debug("GenericAndroidPlatform", "Stopping.", null);
        // Receivers and the worker thread are only created when context is non-null, so teardown
        // is skipped entirely without one.
        if (context != null) {
            Logger2.info("GenericAndroidPlatform",
                    "Tearing down network state change listener, listner=" + networkListener, null);
            if (networkListener != null) {
                unregisterReceiver(context, networkListener);
                networkListener = null;
            }
            Logger2.info("GenericAndroidPlatform", "Tearing down time change listener", null);
            if (timeChangeListener != null) {
                unregisterReceiver(context, timeChangeListener);
                timeChangeListener = null;
            }
            if (handlerThread != null) {
                // quit stops the looper and drops messages still queued, and interrupt wakes the
                // thread if it is blocked; the handler field keeps the old looper until the next
                // start3 replaces it.
                handlerThread.quit();
                handlerThread.interrupt();
                handlerThread = null;
            }
        }
        // The hash database is not closed inline; the posted task reads hashStore whenever it
        // runs, not at the moment stop is called.
        LayoutFitListener.post("GenericAndroidPlatform_hashStop", new Runnable() {
            @Override public final void run() {
                HashServicesDb store = hashStore;
                store.close();
                // Nulling the reference lets the start task tell that nothing is open and skip its
                // own close.
                store.database = null;
            }
        });
        Logger2.debug("GenericAndroidPlatform", "Stopped.", null);
    }

    /**
     * Opens the database, registers network and time-change listeners, and re-announces services.
     */
    public final void start3() {
        Logger2.debug("GenericAndroidPlatform", "Starting.", null);
        // Open the registry database if not already open
        DatabaseProvider provider = (DatabaseProvider) serviceMap.get(DatabaseProvider.class);
        boolean ready;
        // Only the flag read happens under the helper lock; the start call itself runs outside it.
        synchronized (provider.getHelper()) { ready = DatabaseState.ready; }
        if (!ready) {
            // After a stop, ready is false, so the helper is started here; on a first start where
            // the database is already ready, it is left alone.
            provider.getHelper().start();
        }
        if (context != null) {
            // A thread left from an earlier start is quit first, with the receivers registered on
            // it, so handler and the receivers always belong to the one live worker thread.
            if (handlerThread != null) {
                if (networkListener != null) {
                    unregisterReceiver(context, networkListener);
                    networkListener = null;
                }
                if (timeChangeListener != null) {
                    unregisterReceiver(context, timeChangeListener);
                    timeChangeListener = null;
                }
                handlerThread.quit();
                handlerThread.interrupt();
                handlerThread = null;
            }
            // A new thread is made on every start3, since any earlier one was quit just above.
            handlerThread = new HandlerThread("GenericAndroidPlatform");
            handlerThread.start();
            // getLooper waits until the new thread has prepared its looper, so the handler is
            // always bound to a live queue.
            handler = new Handler(handlerThread.getLooper());
            Logger2.debug("GenericAndroidPlatform",
                    "Seting up network state change listener, listner=" + networkListener, null);
            // Keeps a receiver that is already set rather than registering a second one.
            if (networkListener == null) {
                networkListener = new NetworkStateListener(context, handler);
                try {
                    Logger2.info("GenericAndroidPlatform",
                            "Registering network state change listener, listener=" + networkListener, null);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.amazon.whisperplay.intent.mobile");
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // Passing the handler makes the receiver's onReceive run on the worker thread
                    // rather than the main thread; the permission argument is null.
                    androidx.core.content.ContextCompat.registerReceiver(context, networkListener, filter, null, handler, 4);
                } catch (Exception e) {
                    // Resetting the field lets a later start3 try again. The thrown exception
                    // skips service installation and the hash reopen, and leaves the new thread
                    // running.
                    networkListener = null;
                    throw new RuntimeException("Starting NetworkStateChangeListener failed", e);
                }
            }
            if (timeChangeListener == null) {
                timeChangeListener = new TimeChangeListener();
                try {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.TIME_SET");
                    filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                    androidx.core.content.ContextCompat.registerReceiver(context, timeChangeListener, filter, null, handler, 4);
                } catch (Exception e2) {
                    // Resetting the field lets a later start3 register this receiver again.
                    timeChangeListener = null;
                    throw new RuntimeException("Starting timeChangeListener failed");
                }
            }
        }
        // Install services and announce
        Dispatcher dispatcher = PlatformImpl.getInstance().getDispatcher();
        ServiceRegistrar serviceRegistrar = serviceRegistry;
        List<DescribedEntry> list = serviceRegistrar.services;
        List<ServiceEntry> entries = serviceRegistrar.dialServices;
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ServiceEntry serviceEntry = (ServiceEntry) iterator.next();
            // Null entries are skipped. Entries are keyed by id, so when two dial services share
            // an id the later one replaces the earlier.
            if (serviceEntry != null) { dispatcher.entries.put(serviceEntry.getId(), serviceEntry); }
        }
        ArrayList arrayList = new ArrayList();
        for (DescribedEntry entry : list) {
            ChannelType description = entry.getDescription();
            String id = description.id;
            boolean isValid = true;
            // A restricted service is accepted only when a DeviceInfo component is registered;
            // otherwise it is logged as invalid and not installed.
            if (ActivityCoroutine.isSet(entry.getDescription().flags, RouteFlag.RESTRICTED)) {
                entry.getPackageName();
                DeviceInfo deviceInfo = PlatformImpl.getInstance().getComponent(DeviceInfo.class);
                if (deviceInfo == null) { isValid = false; }
                else { deviceInfo.refresh(); }
            }
            if (!isValid) {
                Logger2.warn("RegistrarService",
                        String.format("Ignoring invalid service %s from package %s", id, entry.getPackageName()), null);
            } else {
                Dispatcher.Registration registration = (Dispatcher.Registration) dispatcher.registrations.get(id);
                // A service whose registration already matches its description is skipped without
                // announcing. For example, with three services of which two are unchanged, only
                // one reaches arrayList.
                if (registration != null && registration.matcher.matches(description)) {
                    Logger2.debug("RegistrarService",
                            "Re-installing with no change, ignore, sid=" + id, null);
                } else {
                    Logger2.info("RegistrarService",
                            String.format("Adding startable service %s from package %s", id, entry.getPackageName()), null);
                    // The entry is stored and announced at once with the current local device; the
                    // batch re-announce below is separate.
                    dispatcher.describedServices.put(id, entry);
                    RouteConfig localDevice = FilterDescriber.getLocalDevice();
                    dispatcher.announcer.announce(description, localDevice);
                    arrayList.add(description);
                }
            }
        }
        Logger2.debug("RegistrarService", "services added for announcement=" + arrayList.size(), null);
        // The re-announce task is posted only when at least one service was added and the
        // dispatcher's filter accepts the list.
        if (!arrayList.isEmpty() && dispatcher.filter.shouldAnnounce(arrayList)) {
            LayoutFitListener.post("RegistrarService_reAnnounce", new CallbackTask(dispatcher));
        }
        LayoutFitListener.post("GenericAndroidPlatform_hashStart", new Runnable() {
            @Override public final void run() {
                HashServicesDb store = hashStore;
                try {
                    // Reopen the hash-services database
                    if (store.database != null) {
                        store.close();
                    }
                    store.database = store.getWritableDatabase();
                } catch (Exception e) {
                    // The failure is only logged, so start3 still reports Started even if the hash
                    // database did not open.
                    Logger2.error("AndroidHashServicesProvider", "Failed to get the database", e);
                }
            }
        });
        Logger2.debug("GenericAndroidPlatform", "Started.", null);
    }

    // ── Route management ──────────────────────────────────────────────────

    /**
     * Finds enabled external channels and registers their local addresses as routes in {@link #localDevice}.
     */
    public final void addRoutes() {
        Connector[] tArray;
        // Reads the connectors from the PlatformManager singleton at call time, so routes reflect
        // whatever channels are registered now.
        Collection<Connector> connectors = PlatformManager.getInstance().channels.values();
        int n = connectors.size();
        ArrayList<Connector> enabled = new ArrayList<Connector>(n);
        // With no connectors, tArray stays null; with connectors that are all disabled, it is
        // empty. Both cases end in the error log below.
        if (n > 0) {
            for (Connector channel : connectors) {
                if (channel.isEnabled()) enabled.add(channel);
            }
            tArray = enabled.toArray(new Connector[0]);
        } else {
            tArray = null;
        }
        if (tArray != null && tArray.length != 0) {
            for (Connector channel2 : tArray) {
                // isEnabled is checked again because a channel can change between the filtering
                // pass and this one.
                if (channel2.isEnabled()) {
                    try {
                        RouteInfo localAddress = channel2.getLocalAddress();
                        // A channel that reports no local address is skipped without any log.
                        if (localAddress != null) {
                            this.localDevice.addRoute(localAddress, channel2.getName());
                        }
                    } catch (RouteException e) {
                        Logger2.warn("GenericAndroidPlatform", "Couldn't add route for channel: " + channel2.getName() + ". Reason :" + e.getMessage(), null);
                    }
                }
            }
        } else {
            Logger2.error("GenericAndroidPlatform", "No external channel is available", null);
        }
    }

}
