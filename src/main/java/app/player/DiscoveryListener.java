/*
 * Receives route discovery callbacks and reports matching routes to CacheEntry.discoveryListener
 * as PlayerDevice objects. Si reports found devices and rG0 reports lost ones. Both drop a route
 * when dAJ_2.R2A is true for it or when its channelType.f differs from the static serviceType.
 * Both do nothing while CacheEntry.discoveryListener is null.
 */
package app.player;

import android.util.Log;

import b.Ui_2;

import app.service.client.RouteConfig;
import app.service.client.nvR_2;

import vY.q_2;

import app.tasks.dAJ_2;

public final class DiscoveryListener extends Ui_2 implements nvR_2.f_2 {
    /**
     * Static, so the most recently built instance sets the type that every instance filters on.
     */
    public static String serviceType;

    public DiscoveryListener(String serviceType) {
        DiscoveryListener.serviceType = serviceType;

    }

    @Override
    public final void P(String s) {

    }

    @Override
    public final Object ra() {
        return this;

    }

    @Override
    public final q_2 YXV() {
        return new nvR_2.iE__2<>(this);

    }

    @Override
    public final void Si(RouteConfig config, eYK.iE__2 channelType, String savePeriod) {
        if (dAJ_2.R2A(config)) {
            return;
        }
        // Unlike rG0, additions with savePeriod "tcomm" are ignored.
        if (channelType.f.equals(DiscoveryListener.serviceType) && !savePeriod.equals("tcomm")) {
            String deviceId = config.uuid;
            if (CacheEntry.discoveryListener != null) {
                try {
                    // A cached device is reused, so its listeners and executor carry over;
                    // otherwise a fresh, uncached PlayerDevice is reported.
                    PlayerDevice device = (PlayerDevice) CacheEntry.devices.get(deviceId);
                    if (device == null) {
                        device = new PlayerDevice(config);
                    }
                    CacheEntry.discoveryListener.playerDiscovered(device);

                } catch (Exception e) {
                    // Callback failures are logged and not rethrown to the caller.
                    Log.e("WPControllerAdapter", "Exception in client discovery callback", e);

                }
            }
        }
    }

    @Override
    public final void rG0(RouteConfig config, eYK.iE__2 channelType, String savePeriod) {
        if (dAJ_2.R2A(config)) {
            return;
        }
        if (channelType.f.equals(DiscoveryListener.serviceType)) {
            String deviceId = config.uuid;
            config.routes.toString();
            if (CacheEntry.discoveryListener != null) {
                try {
                    // A lost device is also dropped from the cache, which makes a later
                    // PlayerDevice.tb register its remote callback again.
                    PlayerDevice device = (PlayerDevice) CacheEntry.devices.remove(config.uuid);
                    if (device == null) {
                        device = new PlayerDevice(config);
                    }
                    CacheEntry.discoveryListener.playerLost(device);

                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", e);

                }
            }
        }
    }

    @Override
    public final void tb(String savePeriod) {

    }

}
