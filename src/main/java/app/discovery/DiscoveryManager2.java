/*
 * Coordinates discovery. Explorers held in the platform's explorer map report devices and
 * services; this class keeps the shared DiscoveryStore in step and forwards found, added and lost
 * events to the Dispatcher. Static helpers look explorers up by id or name and call onPause,
 * onRestart, onDisconnected or onDestroy on a list of them, collecting the ids that failed.
 * startExplorers starts the connectivity verifier, and verifyDevices throws unless that has
 * happened first. onServiceLost, onDeviceFound and onDeviceLost read or change store records while
 * holding the deviceStore monitor, and exchangingDevices lets only one ExchangeTask per device
 * uuid run at a time.
 */
package app.discovery;

import app.service.client.ChannelType;
import app.service.client.RouteConfig;
import api.ServicesDeviceTuple;
import exchange.ServiceStopper;
import core.PlatformImpl;
import text.StringUtil;
import tracking.UpdateStatus;
import app.tasks.FilterDescriber;
import app.logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Central control for device and service discovery.
 */
public final class DiscoveryManager2 implements ServiceToken {

  private static final String TAG = "DiscoveryManager";

  /**
   * Dispatcher that supplies deviceStore and carries the found, added and lost events out of this
   * class.
   */
  public final Dispatcher serviceRegistry;
  /**
   * Same object as the Dispatcher's store; the instance itself is the monitor for multi-step reads
   * and record updates.
   */
  public final DiscoveryStore deviceStore;
  public final connectivity.ConnectivityVerifier connectivityVerifier;
  /**
   * Uuids of devices that have an ExchangeTask in progress. The set is synchronized because add
   * and remove come from whichever threads run those tasks.
   */
  public final Set<String> exchangingDevices;
  public final HistoryRecord recordManager;

  public DiscoveryManager2(Dispatcher serviceRegistry, AppInfoLoader decoder) {
    this.serviceRegistry = serviceRegistry;
    this.deviceStore = serviceRegistry.store;
    this.connectivityVerifier = new connectivity.ConnectivityVerifier(this);
    this.exchangingDevices = Collections.synchronizedSet(new HashSet<String>());
    this.recordManager = new HistoryRecord(decoder);
  }

  /**
   * Marks the given explorers discoverable or not discoverable and returns the ids
   * of the explorers that could not be found or failed.
   */
  public static HashSet markDiscoverable(List<String> requestIds, boolean state) {
    // An id is added to the result when no explorer is registered for it or when its call throws,
    // so an empty set means every call returned normally. With state true each explorer gets
    // onDisconnected; with false it gets onDestroy. Unlike searchExplorers, failures are returned,
    // not thrown.
    HashSet internalTuple = new HashSet<String>();

    for (String id : requestIds) {
      ErrorHandler explorer = getExplorer(id);
      if (explorer != null) {
        try {
          if (state) {
            explorer.onDisconnected();
          } else {
            explorer.onDestroy();
          }
        } catch (Throwable t) {
          Logger2.warning(TAG,
              "Failed to mark discoverable for explorer, explore id=" + id, t);
          internalTuple.add(id);
        }
      } else {
        internalTuple.add(id);
      }
    }
    return internalTuple;
  }

  /**
   * Each explorer contributes its getSubsystem value, in the iteration order of the platform
   * explorer map's values.
   */
  public static ArrayList getExplorerIds() {
    final Collection allExplorers = getAllExplorers();

    final int explorerCount = allExplorers.size();
    final ArrayList explorerIds = new ArrayList(explorerCount);
    for (Object allExplorer : allExplorers) {
      ErrorHandler explorer = (ErrorHandler) allExplorer;
      explorerIds.add(explorer.getSubsystem());
    }
    return explorerIds;
  }

  public static void searchExplorers(List explorerIds, boolean state) {
    // A null list means every registered explorer.
    if (explorerIds == null) {
      explorerIds = getExplorerIds();
    }
    HashSet explorerTaskIds = new HashSet();
    for (Object explorerId : explorerIds) {
      ErrorHandler explorer = getExplorer((String)explorerId);
      if (explorer != null) {
        try {
          explorer.onPause();
        } catch (Throwable t) {
          final String msg = "Fail to search on explorer, explorer id=";
          Logger2.warning(TAG, msg + explorer.getSubsystem(), null);
          // Failures are collected rather than thrown at once, so each explorer is tried.
          // checkFailures then throws one IllegalStateException that names all failed ids.
          explorerTaskIds.add(explorer.getSubsystem());
        }
      } else {
        // An unknown id counts as a failure too.
        explorerTaskIds.add(explorerId);
      }
    }
    checkFailures("Start search", explorerTaskIds);
  }

  /**
   * Matches on getName, not on the id, so several explorers can be returned. The set is presized
   * to twice the explorer count.
   */
  public static HashSet getExplorersById(String explorerName) {
    Collection allExplorers = getAllExplorers();
    HashSet explorers = new HashSet(allExplorers.size() * 2);
    for (Object allExplorer : allExplorers) {
      ErrorHandler explorer = (ErrorHandler) allExplorer;
      if (explorerName.equals(explorer.getName())) {
        explorers.add(explorer);
      }
    }
    return explorers;
  }

  public static void checkFailures(String message, HashSet ids) {
    // An empty set is a no-op. Otherwise the message lists the set, e.g. "Stop search failed on
    // explorers, explorers ids=[a]".
    if (!ids.isEmpty()) {
      throw new IllegalStateException(
          message + " failed on explorers, explorers ids=" + ids);
    }
  }

  public static ErrorHandler getExplorer(String id) {
    // A blank id short-circuits to null; otherwise the result is whatever the platform explorer
    // map holds for the id, which is null if the id is absent.
    if (StringUtil.isBlank(id)) {
      return null;
    }
    Map<String,ErrorHandler> explorers = PlatformImpl.getInstance().explorers;
    final ErrorHandler explorer = explorers.get(id);
    return explorer;
  }

  public static void stopSearch(ArrayList explorerIds) {
    if (explorerIds == null) {
      explorerIds = getExplorerIds();
    }
    // Same pattern as searchExplorers but calls onRestart. A null list targets every registered
    // explorer, and any failure ends in an IllegalStateException after all explorers have been
    // tried.
    HashSet taskIds = new HashSet();
    for (Object explorerId : explorerIds) {
      String id = (String) explorerId;
      ErrorHandler explorer = getExplorer(id);
      if (explorer != null) {
        try {
          explorer.onRestart();
        } catch (Throwable t) {
          Logger2.warning(TAG,
            "Failed to mark discoverable for explorer, explore id=" + id, t);
          taskIds.add(id);
        }
      } else {
        taskIds.add(id);
      }
    }
    checkFailures("Stop search", taskIds);
  }

  public static Collection getAllExplorers() {
    Map<String, ErrorHandler> c = PlatformImpl.getInstance().explorers;
    // Map.values returns a view, so later changes to the platform map show through the returned
    // collection.
    return c.values();
  }

  /**
   * Removes the given service from the device's record and reports it lost
   * if it was present.
   * @param explorer Representing the source of this event
   * @param service Service that needs to be removed.
   * @param deviceUuid Device of the service.
   */
  public void onServiceLost(ErrorHandler explorer, ChannelType service, RouteConfig deviceUuid) {

    Logger2.warning(TAG, "serviceLost: device="
        + deviceUuid.uuid + ", service=" + service.id + ", explorer=" + explorer.getSubsystem(), null);
    String device = deviceUuid.uuid;
    String service1 = service.id;
    boolean removed;
    // The record lookup and the removal happen under the store lock, so no other store update can
    // run between them.
    synchronized (deviceStore) {
      DeviceServicesRecord sr = deviceStore.getRecord(device);
      removed = sr.removeService(service1);
    }
    // The lost event is sent only when the service was actually in the record, so a repeated loss
    // of the same service dispatches once; the dispatch happens outside the lock.
    if (removed) {
      serviceRegistry.dispatchLost(explorer, service, deviceUuid);
    }
  }

  /**
   * Hands the given devices to the connectivity verifier for checking.
   */
  public void verifyDevices(List<RouteConfig> removed) {
    connectivity.ConnectivityVerifier verifier = connectivityVerifier;
    // Requires startExplorers to have started the verifier; otherwise this throws
    // IllegalStateException.
    if (!verifier.started) {
      throw new java.lang.IllegalStateException(
          "Can't check devices before validator is started");
    }
    // A null or empty list returns early and leaves both the cache and the worker untouched.
    if ((removed == null) || removed.isEmpty()) {
      Logger2.debug("ConnectivityVerifier",
          "No devices to verifiy, return", null);
      return;
    } else {
      connectivity.DeviceCache cache;
      cache = verifier.deviceCache;
      // The cache's device set is replaced, not merged: under the cache lock, the ids of the given
      // devices become the whole pending set.
      synchronized (cache) {
        HashSet deviceIds = connectivity.DeviceCache.fromDevices(removed);
        cache.devices.clear();
        cache.devices.addAll(deviceIds);
      }
    }
    // After the swap the cache is refreshed and the worker thread is woken so it checks the new
    // set.
    verifier.deviceCache.refresh();
    verifier.thread.notifyWorker();
  }

  /**
   * Records a device found by an explorer. A WhisperCast duplicate with the same
   * CDS id is removed first.
   */
  public boolean onDeviceFound(ErrorHandler explorer, RouteConfig device) {
    // A device that FilterDescriber reports as local is rejected with false and is never stored.
    if (FilterDescriber.isLocal(device)) {
      Logger2.error(TAG,
          "Local device re-discovered again! This should not happen", null);
      return false;
    }

    // find CdsId duplicates
    List<RouteConfig> devices;
    // Takes a snapshot of the stored devices under the lock, so the duplicate scan below works on
    // a stable list without holding the lock.
    synchronized (deviceStore) {
      Set<Map.Entry<String, DeviceServicesRecord>> devicesEntrySet = deviceStore.services.entrySet();
      devices = new ArrayList<RouteConfig>(deviceStore.services.size());
      for (Map.Entry<String, DeviceServicesRecord> entry : devicesEntrySet) {
        RouteConfig existingDevice = deviceStore.getDeviceFromEntry(entry);
        if (existingDevice != null) {
          devices.add(existingDevice);
        }
      }
    }

    // Duplicates are matched on cdsId without regard to case, and blank ids on either side are
    // skipped. The first match wins; e.g. a new cdsId "AB12" matches a stored "ab12".
    final String cdsId = device.cdsId;
    RouteConfig duplicate = null;

    // if CDSId is set then check for duplicate
    if (!StringUtil.isBlank(cdsId) && devices.size() != 0) {
      for (RouteConfig differentDevice : devices) {
        String deviceCdsId = differentDevice.cdsId;
        if (!StringUtil.isBlank(deviceCdsId) && cdsId.equalsIgnoreCase(deviceCdsId)) {
          Logger2.warning("WPDeviceUtil",
              "Found CdsId in list:" + FilterDescriber.describe(differentDevice), null);
          duplicate = differentDevice;
          break;
        }
      }
    }

    List<ChannelType> transferable = null;

    // Only a type 5 duplicate is removed and has its services moved over. Any other duplicate is
    // only logged, and the new device is then added alongside it.
    if (duplicate != null) {
      // type 5 is a WhisperCast display
      if (duplicate.type == 5) {
        Logger2.debug(TAG,
            "Found duplicate WhisperCast device - removing and transferring services", null);
        // Services stored under the duplicate's uuid are captured before the duplicate is
        // removed. They are re-added after addRecord.
        transferable = deviceStore.getServices(duplicate.uuid);


        // remove duplicate device - it will trigger onDeviceLost for its services
        onDeviceLost(explorer, duplicate);
      } else {
        Logger2.warning(TAG,
            "Found CDS Duplicate that is not a WhisperCastDisplay! New Device=" +
                FilterDescriber.describe(device) + " duplicate=" + FilterDescriber.describe(duplicate), null);
      }
    }

    // update the device store with this new device
    boolean updated = deviceStore.addRecord(explorer, device);

    Logger2.debug(TAG, "deviceFound(): uuid=" + FilterDescriber.describe(device) + " explorer=" +
        explorer.getSubsystem() + " updated=" + updated, null);
    // Captured services are re-added only when addRecord reports a change. Each one goes through
    // onServiceAdded, so the new device produces the usual store update and added event.
    if (updated) {
      // when a duplicate is found and transfer of services is needed
      if (transferable != null) {
        for (ChannelType service : transferable) {
          Logger2.warning(TAG, "service transferred: device=" + FilterDescriber.describe(device)
              + ", service=" + service.id, null);
          onServiceAdded(explorer, service, device);
        }
      }
    }
    return updated;
  }

  public void startExplorers() {
    Logger2.warning(TAG, "starting explorers", null);

    // start the verifier
    connectivity.ConnectivityVerifier verifier = connectivityVerifier;
    // A second call only logs and skips the verifier start; the explorers below are still attached
    // again.
    if (verifier.started) {
      Logger2.info("ConnectivityVerifier",
          "Already started, don't start again", null);
    } else {
      connectivity.VerifierScheduler scheduler = verifier.thread;
      // Under the scheduler lock, the status is updated and a fresh VerifierThread is created and
      // started. Only then are the device cache started and started set to true.
      synchronized (scheduler) {
        scheduler.status.update(1);
        (scheduler.worker = new connectivity.VerifierThread(scheduler, scheduler.config, scheduler.status)).start();
      }
      verifier.deviceCache.start();
      verifier.started = true;
    }

    // refresh discovery records on start explorers
    recordManager.refresh();

    ArrayList<ErrorHandler> deleted = new ArrayList<ErrorHandler>();

    String update = String.valueOf(serviceRegistry.hashTracker.currentHash());
    Logger2.warning(TAG, "update=" + update, null);

    Iterator<ErrorHandler> explorerIter = ((Collection<ErrorHandler>) getAllExplorers()).iterator();
    while (explorerIter.hasNext()) {
      ErrorHandler explorer = explorerIter.next();
      // Each registered explorer is attached to this manager and to the Dispatcher.
      explorer.attach(this, serviceRegistry);
    }

    // now remove un-needed explorers
    PlatformImpl platform = PlatformImpl.getInstance();
    Iterator<ErrorHandler> besiter = deleted.iterator();
    while (besiter.hasNext()) {
      ErrorHandler be = besiter.next();
      String id = be.getSubsystem();
      ErrorHandler e = platform.explorers.remove(id);
      e.stop();
    }
  }

  /**
   * Marks the device lost for the given explorer and, if that changed its state,
   * reports its services lost.
   *
   * @param explorer representing the source of the event.
   */
  public void onDeviceLost(ErrorHandler explorer, RouteConfig device) {
    // The services are read before the state change and outside the lock, so the lost events cover
    // the services held when the call began.
    List<ChannelType> exchanged = deviceStore.getServices(device.uuid);

	  boolean updated = false;
    synchronized (deviceStore) {
      String deviceId = device.uuid;
      boolean contains = deviceStore.services.containsKey(deviceId);
      if (contains) {
        // update the cache with this update if there is change in status
        DeviceServicesRecord cacheEntry = (DeviceServicesRecord) deviceStore.services.get(deviceId);
        // The result of disable becomes updated. A device with no record leaves updated false, so
        // nothing is dispatched.
        updated = cacheEntry.disable(explorer);
      }
    }
    Logger2.warning(TAG, "deviceLost(): uuid=" + FilterDescriber.describe(device) + " explorer=" +
        explorer.getSubsystem() + " updated=" + updated, null);
    // One lost event is sent per captured service, and only when the state changed; a null service
    // list dispatches nothing.
    if (updated) {
      if (exchanged != null) {
        for (ChannelType service : exchanged) {
          serviceRegistry.dispatchLost(explorer, service, device);
        }
      }
    }
  }

  public void reAnnounceRecords(boolean state) {
    UpdateStatus serviceRegistryUpdate = serviceRegistry.hashTracker.currentHash();
    ErrorHandler tcommExplorer = null;

    Logger2.warning(TAG, "reAnnounceDiscoveryRecords()" + " update="
        + serviceRegistryUpdate, null);
    HistoryRecord records = recordManager;
    String previousRecordId = records.lastRecordId;
    RouteConfig localDevice = FilterDescriber.localDevice();
    // announce again when the local device's record id changed
    if (!StringUtil.isEqual(previousRecordId, records.lastRecordId = localDevice.recordId)) {
      // Only the first explorer whose subsystem is "tcomm" has its records refreshed.
      for (ErrorHandler explorer : PlatformImpl.getInstance().explorers.values()) {
        if ("tcomm".equals(explorer.getSubsystem())) {
          tcommExplorer = explorer;
          break;
        }
      }
      if (tcommExplorer != null) {
        tcommExplorer.refreshRecords();
      }
      // The device and its services are announced together under the record lock, and the services
      // call is skipped when the list is empty.
      synchronized (records.lock) {
        records.announcer.announceDevice(localDevice);
        ArrayList services = records.serviceSource.list();
        if (!services.isEmpty()) {
          records.announcer.announceServices(services);
        }
      }
    }
    // Every explorer is resumed whether or not the record id changed. An exception from one
    // explorer is logged and the rest still run.
    for (ErrorHandler explorer : (Collection<ErrorHandler>) getAllExplorers()) {
      try {
        explorer.onResume();
      } catch (Exception e) {
        Logger2.error(TAG,
            "Explorer " + (explorer != null ? explorer.getSubsystem() : "null")
                + " failed adding discovery record for " + serviceRegistryUpdate.list, e);
      }
    }
  }

  public void onServiceAdded(ErrorHandler explorer, ChannelType service,
                             RouteConfig remote) {

    // The service is stored before the access check, so a service this device may not access is
    // still kept in the store but produces no added event.
    deviceStore.addService(service, remote);

    RouteConfig local = FilterDescriber.localDevice();

    // Access is checked against the merge of the remote and local routes. Only on success is a
    // callback carrying the remote device, the service and the explorer id dispatched.
    if (FilterDescriber.canAccess(service, FilterDescriber.mergeRoutes(remote, local))) {
      String explorerId = explorer.getSubsystem();
      ServiceRegistrationCallback listener =
          new ServiceRegistrationCallback(remote, service, explorerId);
      ChannelType registrarService = Dispatcher.REGISTRAR_SERVICE;
      serviceRegistry.dispatchAdded(listener);
    } else {
      Logger2.warning("RegistrarService", "Service :" + service
          + ": from device :" + FilterDescriber.describe(remote)
          + " to be accessed from this device. Skipping serviceAdded callback", null);
    }
  }

  /**
   * Exchanges services with a device; only one exchange per device runs at a time.
   */
  public final class ExchangeTask implements Runnable {

    public final ErrorHandler explorer;
    public final RouteConfig device;
    public final String explorerId;
    public final String explorerType;

    public ExchangeTask(RouteConfig device, ErrorHandler explorer,
                        String explorerId, String explorerType) {
      this.explorer = explorer;
      this.device = device;
      this.explorerId = explorerId;
      this.explorerType = explorerType;
    }

    @Override
    public void run() {
      final Set<String> exchanging = exchangingDevices;
      // Set.add returns false when the uuid is already present, so a second task for the same
      // device returns at once instead of exchanging in parallel.
      boolean added = exchanging.add(device.uuid);
      if (!added) {
        Logger2.debug(TAG, "Services already being exchanged for :"
            + device.uuid, null);
        return;
      }

      try {
        // The per-explorer exchange is tried first; a null result falls back to stopAllServices
        // with the explorer type.
        ServicesDeviceTuple servicesDeviceTuple = ServiceStopper.stopServices(
          device, explorerId, deviceStore, DiscoveryManager2.this, explorer, false);
        if (servicesDeviceTuple == null) {
          servicesDeviceTuple = ServiceStopper.stopAllServices(
              device, DiscoveryManager2.this, explorerType, explorer, deviceStore);
        }
        if (servicesDeviceTuple != null) {

          final HistoryRecord recordManger = recordManager;
          Collection allExplorers = getAllExplorers();
          ProviderService provider = null;
          // The first explorer that is a ProviderService and whose name equals explorerType is
          // used. If none matches, provider stays null and is still passed to record.
          for (Object allExplorer : allExplorers) {
            ErrorHandler exp = (ErrorHandler) allExplorer;
            if ((Object) exp instanceof ProviderService) {
              if (exp.getName().equals(explorerType)) {
                provider = (ProviderService) (Object) exp;
                break;
              }
            }
          }
          recordManger.record(provider, servicesDeviceTuple);
        }
      } finally {
        // Removed in finally so that a failed exchange does not block later tasks for this device.
        exchanging.remove(device.uuid);
      }
    }
  }
}
