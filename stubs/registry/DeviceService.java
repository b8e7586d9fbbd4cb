// WhisperLink's component giving the devices the platform knows.
package registry;

import platform.Component;

public interface DeviceService extends Component {
}
