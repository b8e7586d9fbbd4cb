// WhisperLink's platform api as the Android platform gives it: also its channel factories, its
// explorers by subsystem and its teardown.
package core;

import java.util.HashMap;

import platform.GenericPlatform;
import platform.PlatformApi;

public interface PlatformHandle extends PlatformApi<GenericPlatform> {
    HashMap getChannelFactories();

    HashMap getMap();

    void destroy();
}
