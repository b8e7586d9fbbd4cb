// WhisperLink's component with facts of this device that restricted services check.
package registry;

import platform.Component;

public interface DeviceInfo extends Component {
    void refresh();
}
