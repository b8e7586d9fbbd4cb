// WhisperLink's component told of platform changes (the platform itself).
package listener;

import platform.Component;

public interface PlatformListener extends Component {
}
