package platform;

import android.content.Context;

/**
 * Android-specific implementation of {@link Settings2}.
 * Carries the {@link Context} used to bootstrap the platform.
 */
public final class AndroidSettings implements Settings2 {

    /** Android context passed to the platform. */
    public final Context context;

    /**
     * The context is stored as given. PlatformFactory and getPlatform read it from here.
     */
    public AndroidSettings(Context context) {
        this.context = context;
    }
}
