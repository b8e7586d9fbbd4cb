/*
 * Delivers playback status pushed for a device id to that device's registered listeners, and
 * serves as a service component returning itself from ra and a D8_2 wrapper from YXV.
 */
package app.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import media.remote.PlaybackStatus;

import vY.q_2;

import app.bridge2.D8_2;

import b.Ui_2;

public final class PlayerDeviceService extends Ui_2 {

    @Override
    public final Object ra() {
        return this;

    }

    @Override
    public final q_2 YXV() {
        return new D8_2(this);

    }

    /**
     * Unknown ids are ignored. Each listener gets a freshly converted status, and one that throws
     * is logged without stopping the rest.
     */
    public static void dispatchStatus(String deviceId, PlaybackStatus status, long position) {
        PlayerDevice device = (PlayerDevice) CacheEntry.devices.get(deviceId);
        if (device != null) {
            Iterator it;
            // Iterates a copy, since listeners are added and removed on other threads.
            synchronized (device.statusListeners) {
                it = new ArrayList(device.statusListeners).iterator();
            }
            while (it.hasNext()) {
                Uh0.f_2 listener = (Uh0.f_2) it.next();
                try {
                    listener.onStatusChange(PlayerDevice.convertStatus(status), position);
                } catch (Exception e) {
                    Log.e("PlayerDeviceImpl", "Error calling status listener", e);

                }
            }
        }
    }

}
