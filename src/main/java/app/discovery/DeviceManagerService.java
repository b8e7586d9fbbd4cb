/*
 * Serves device-manager calls for the local node. It reports the local device and the services in
 * the platform registry, and looks up a single service or a registered exporter by id. It also
 * turns a remote device's service lists into found, added and lost events on the shared
 * DiscoveryManager2. addServices and removeServices check their arguments, then resolve the
 * explorer through DiscoveryManager2.getExplorer; if none is registered they log an error and
 * return. exchangeServices queues the add on TaskExecutor and replies at once with the local
 * device and services, so the caller gets its answer before the remote services are recorded.
 */
package app.discovery;

import app.service.client.ChannelType;
import api.DataExporter;
import app.service.client.DiscoveryFilter;
import api.HeightUpdateListener;
import app.service.client.RouteConfig;
import api.ServicesDeviceTuple;
import dispatch.LayoutFitListener;
import platform.BaseService;
import core.PlatformImpl;
import org.apache.thrift.TException;
import rpc.ServiceCallback;
import text.StringUtil;
import app.tasks.FilterDescriber;
import app.logging.Logger2;
import util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DeviceManagerService extends BaseService implements DataExporter {

  /**
   * Receives the device-found, service-added and service-lost events that addServices and
   * removeServices produce; nothing about remote devices is stored in this class itself.
   */
  public final DiscoveryManager2 discoveryManager;

  public DeviceManagerService(final DiscoveryManager2 discoveryManager) {
    Logger2.debug("DeviceManagerService", "DeviceManagerService instantiating", null);
    this.discoveryManager = discoveryManager;
  }

  @Override
  public void onStop() {
    // empty implementation
  }

  @Override
  public void onDestroy() {
    // empty implementation
  }

  /**
   * Returns the local device.
   */
  @Override
  public RouteConfig getLocalDevice() {
    return FilterDescriber.localDevice();
  }

  @Override
  public ServicesDeviceTuple getLocalServices() {
    // Built fresh on each call from FilterDescriber and the platform registry, so the tuple
    // reflects services registered since any earlier call.
    return new ServicesDeviceTuple(this.getLocalDevice(), PlatformImpl.getInstance().getRegistry().getServiceList());
  }

  /**
   * Returns the local service.
   */
  @Override
  public ChannelType getLocalService() {
    return FilterDescriber.localService();
  }

  @Override
  public HeightUpdateListener getStatus(boolean orNull) {
    return null;
  }

  @Override
  public ServicesDeviceTuple getServicesFor(String callbackId) {
    // The tuple always carries the local device, and the list holds zero or one entry: it is empty
    // when the id is blank or matches no registered service.
    List<ChannelType> services = new ArrayList<ChannelType>();
    ChannelType service = getServiceById(callbackId);
    if (service != null) {
      services.add(service);
    }
    return new ServicesDeviceTuple(this.getLocalDevice(), services);
  }

  @Override
  public ChannelType getServiceById(String serviceId) {
    // A blank id returns null before the registry is scanned.
    if (StringUtil.isBlank(serviceId)) {
      return null;
    }
    // Linear scan of the registry list. The first service whose id equals serviceId is returned,
    // so with duplicate ids the later entries are never reached.
    List<ChannelType> services = (List<ChannelType>) PlatformImpl.getInstance().getRegistry().getServiceList();
    for (ChannelType service : services) {
      if (serviceId.equals(service.id)) {
        return service;
      }
    }
    return null;
  }

  @Override
  public DiscoveryFilter getDataExporter(String explorerType) {
    RouteConfig localDevice = getLocalDevice();
    // the registrar store is created on first use
    if (LayoutFitListener.instance == null) {
      LayoutFitListener.instance = new LayoutFitListener(2);
    }
    LayoutFitListener exportRegistrar = LayoutFitListener.instance;
    Logger2.debug("RegistrarStore", "getDataExporterFor :" + explorerType + ": exporter :"
        + ((Map) exportRegistrar.exporters).get(explorerType), null);
    // The exporter is read from the registrar's map by explorer type. An unknown type yields null,
    // which is still wrapped with the local device rather than reported as missing.
    ChannelType exporter = (ChannelType) ((Map) exportRegistrar.exporters).get(explorerType);
    return new DiscoveryFilter(exporter, localDevice);
  }

  @Override
  public ServiceCallback createCallback() {
    return new androidx.lifecycle.D8_2(this, 2);
  }

  @Override
  public void removeServices(final RouteConfig device, final List<ChannelType> services,
                             final String explorerId) throws TException {
    // All three arguments are required, and a null raises TException to the caller; an empty list
    // only logs a warning and the method continues.
    if (services == null || explorerId == null || device == null) {
      throw new TException("None of the arguments can be null");
    }
    if (services.isEmpty()) {
      Logger2.warning("DeviceManagerService",
          "Number of services advertised device :" + FilterDescriber.describe(device)
          + " is 0", null);
    }
    DiscoveryManager2 manager = this.discoveryManager;
    // A blank or unregistered id gives null here, and the method then returns after logging,
    // without throwing.
    ErrorHandler explorer = DiscoveryManager2.getExplorer(explorerId);
    if (explorer == null) {
      Logger2.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
      return;
    }
    // Each service is reported lost on its own; no device-lost event is raised here, so the device
    // stays known to the manager.
    for (ChannelType service : services) {
      manager.onServiceLost(explorer, service, device);
    }
  }

  @Override
  public void addServices(final RouteConfig device, final List<ChannelType> services,
                          final String explorerId) throws TException {
    if (services == null || explorerId == null || device == null) {
      throw new TException("None of the arguments can be null");
    }
    if (services.isEmpty()) {
      Logger2.warning("DeviceManagerService",
          "Number of services advertised device :" + FilterDescriber.describe(device)
          + " is empty", null);
    }
    DiscoveryManager2 manager = this.discoveryManager;
    ErrorHandler explorer = DiscoveryManager2.getExplorer(explorerId);
    if (explorer == null) {
      Logger2.error("DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found", null);
      return;
    }
    // The device is reported found before any of its services are added, and this happens even
    // when the list is empty.
    manager.onDeviceFound(explorer, device);
    for (ChannelType service : services) {
      manager.onServiceAdded(explorer, service, device);
    }
  }

  @Override
  public ServicesDeviceTuple exchangeServices(final ServicesDeviceTuple servicesDeviceTuple,
                                             final String explorerId)
      throws TException {
    // Validated on the calling thread, so a bad tuple fails synchronously with TException.
    // explorerId is only checked later inside addServices, on the background task.
    if (servicesDeviceTuple == null || servicesDeviceTuple.device
        == null || servicesDeviceTuple.services == null) {
      throw new TException("Illegal Arguments. Device/Services cannot be null :"
          + servicesDeviceTuple);
    }

    final Runnable runnable = new Runnable() {
      @Override
      public void run() {
        try {
          // Runs on the executor thread, where a TException can no longer reach the original
          // caller, so it is caught and logged.
          addServices(servicesDeviceTuple.device, servicesDeviceTuple.services, explorerId);
        } catch (TException e) {
          Logger2.error("DeviceManagerService",
              "Exception when adding services from device :"
                  + FilterDescriber.describe(servicesDeviceTuple.device), e);
        }
      }
    };
    TaskExecutor.execute("DeviceManagerService_SvcExchng", runnable);

    // Returned without waiting for the queued add, so the reply describes only the local side.
    return this.getLocalServices();
  }

  @Override
  public void onExporterChanged(DiscoveryFilter exporter, boolean added) {
    //Empty implementation.
  }

  @Override
  public void onExporterRemoved(DiscoveryFilter exporter) {
    //Empty implementation.
  }

  @Override
  public Object asBinder() {
    return this;
  }
}
