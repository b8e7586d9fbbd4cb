// The WhisperLink registrar service's calls (its Thrift Iface), as a registrar client makes them.
package rpc;

import java.util.ArrayList;
import java.util.List;

import app.service.client.ChannelType;
import app.service.client.ConnectionInfo;
import app.service.client.DeviceFilter;
import app.service.client.DiscoveryFilter;
import app.service.client.RouteConfig;

public interface Client {
    void cancelSearch(ArrayList appIds);
    ArrayList getLocalRegisteredServices();
    void clearDiscoveredCache();
    void registerDataExporter(ChannelType service, List<String> appIds);
    String getAppId(String serviceIdStr);
    void addRegistrarListener(DiscoveryFilter ucwDesc);
    void whisperlinkConsumerInit(String appId);
    void verifyConnectivity(List<RouteConfig> devices);
    DiscoveryFilter registerCallback(String userCb, String listenerCb, int cbPort, short timeout, int cbFlags);
    void deregisterService(ChannelType dr);
    void deregisterDataExporter(ChannelType service);
    ConnectionInfo getConnectionInfo2(String ep);
    void removeRegistrarListener(DiscoveryFilter ucwDesc);
    ArrayList getAvailableExplorers();
    void search(ChannelType service, List<String> metaData);
    RouteConfig getDevice(String shortId);
    ArrayList getAllServices();
    void deregisterCallback(DiscoveryFilter am);
    ArrayList getDevicesAndAllExplorerRoutes();
    void searchAll(ChannelType service, List<String> statusCodes, boolean propogationAware);
    List<ChannelType> getServicesByDevice(RouteConfig shortId);
    ArrayList getKnownDevices(DeviceFilter filter);
    ChannelType registerService(ChannelType service, List<String> statusCodes);
    void setDiscoverable(int flags, List classPkg, boolean wait);
    ArrayList getFilteredServices(DeviceFilter filter);
    ConnectionInfo getConnectionInfo(String connectionId);
}
