package platform;

import core.HashServiceType;

import app.cache.hashservices.HashServicesDb;

/**
 * Provides the hash-services database of a {@link GenericPlatform} as a
 * {@link HashServiceType} component.  Registered in the platform's service map
 * by {@link PlatformFactory#getPlatform()}.
 */
public final class AnchorProvider implements HashServiceType {

    /** Owning platform instance; used to access {@code platform.hashStore}. */
    public final GenericPlatform platform;

    /**
     * Holds the platform itself, not its hashStore, because getPlatform registers this provider
     * before hashStore is assigned.
     */
    public AnchorProvider(GenericPlatform platform) {
        this.platform = platform;
    }

    /**
     * Returns the {@link HashServicesDb} managed by the owning platform instance.
     *
     * @return the hash-services database backing this platform
     */
    @Override
    public final HashServicesDb getAnchor() {
        // Read on every call, so this returns whatever database the platform holds at that moment.
        return platform.hashStore;
    }
}
