// WhisperLink's facts of this device (Android's build facts); refreshing reads them again.
package registry;

import android.os.Build;

public class DeviceInfoImpl implements DeviceInfo {
    public String model;

    public void refresh() {
        this.model = Build.MODEL;
    }
}
