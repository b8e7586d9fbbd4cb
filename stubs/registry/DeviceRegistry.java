// WhisperLink's registry of devices in the platform's database, started with the local device.
package registry;

import android.content.Context;

import app.service.client.RouteConfig;
import core.DatabaseProvider;
import registrar.DatabaseState;

public class DeviceRegistry implements DatabaseProvider, DeviceService, DeviceLookup {
    public final RouteConfig localDevice;
    public final DatabaseState state;

    public DeviceRegistry(Context context, RouteConfig localDevice) {
        this.localDevice = localDevice;
        this.state = new DatabaseState(context, "whisperlink_registry.db");
    }

    public DatabaseState getHelper() {
        return state;
    }
}
