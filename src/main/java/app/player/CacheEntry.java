package app.player;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.service.client.DiscoveryFilter;

/**
 * The Fling player's shared state: the player service looked for, this app's package name, the players
 * followed by device id, who hears of players found and lost, and the status callback on a player.
 */
public final class CacheEntry {
    public interface PlayerDiscoveryListener {
        void playerDiscovered(YkI.f_2 player);

        void playerLost(YkI.f_2 player);
    }

    public static eYK.iE__2 service;
    public static String packageName;
    public static final Map<String, PlayerDevice> devices = new ConcurrentHashMap<>();
    public static PlayerDiscoveryListener discoveryListener;
    public static DiscoveryFilter callback;

    private CacheEntry() {
    }

    public static DiscoveryFilter getCallback() {
        return callback;
    }
}
