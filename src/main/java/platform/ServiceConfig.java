package platform;

import android.content.Context;

import java.util.ArrayList;

/**
 * Mutable holder for the configuration values of a single service.
 */
public final class ServiceConfig {

    public String serviceId;

    public Context context;

    public String packageName;

    public String displayName;

    public String description;

    /**
     * The three lists are final and start empty, so callers add to them rather than replace them.
     * version and hostName stay null until set.
     */
    public final ArrayList entries = new ArrayList();

    public final ArrayList subEntries = new ArrayList();

    public final ArrayList labels = new ArrayList();

    /** Null until set. */
    public Short version = null;

    /** Null until set. */
    public String hostName = null;
}
