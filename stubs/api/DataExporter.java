// WhisperLink's device manager service (its Thrift Iface): this device and its services, services
// added and removed by explorers, the service exchange and the data exporters.
package api;

import java.util.List;

import org.apache.thrift.TException;

import app.service.client.ChannelType;
import app.service.client.DiscoveryFilter;
import app.service.client.RouteConfig;

public interface DataExporter {
    RouteConfig getLocalDevice();

    ServicesDeviceTuple getLocalServices();

    ChannelType getLocalService();

    HeightUpdateListener getStatus(boolean orNull);

    ServicesDeviceTuple getServicesFor(String callbackId);

    ChannelType getServiceById(String serviceId);

    DiscoveryFilter getDataExporter(String explorerType);

    void removeServices(RouteConfig device, List<ChannelType> services, String explorerId) throws TException;

    void addServices(RouteConfig device, List<ChannelType> services, String explorerId) throws TException;

    ServicesDeviceTuple exchangeServices(ServicesDeviceTuple servicesDeviceTuple, String explorerId) throws TException;

    void onExporterChanged(DiscoveryFilter exporter, boolean added);

    void onExporterRemoved(DiscoveryFilter exporter);
}
