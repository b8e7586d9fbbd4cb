// WhisperLink's component that looks devices up by uuid.
package registry;

import platform.Component;

public interface DeviceLookup extends Component {
}
