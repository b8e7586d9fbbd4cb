/*
 * Lazily created, process-wide holder for three resolver objects and an optional config. The
 * constructor fills the second and third slots with fresh instances. The first slot and config
 * stay null until they are set through their public fields. clearCaches empties the vectors held
 * by the second and third objects and leaves the objects themselves in place.
 */
package app.browser;

import app.vimeo.ActionHandler;
import app.vimeo.SourceResolver;
import app.vimeo.VimeoResolver;
import app.media3.DefaultMediaItem;
import text.Strings;

import java.util.Map;
import java.util.Vector;

public final class CacheRegistry {
    public SourceResolver primaryCache;
    public VimeoResolver secondaryCache;
    public ActionHandler tertiaryCache;
    public CacheConfig config;
    public static CacheRegistry instance;

    public CacheRegistry() {
        if (this.secondaryCache == null) {
            this.secondaryCache = new VimeoResolver();
        }
        if (this.tertiaryCache == null) {
            this.tertiaryCache = new ActionHandler();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static CacheRegistry getInstance() {
        if (instance == null) {
            instance = new CacheRegistry();
        }
        return instance;
    }

    /**
     * Null checks on both the holder and its vector let this run even after a slot has been set to
     * null. The primaryCache slot is not touched here.
     */
    public final void clearCaches() {
        Vector<DefaultMediaItem> vector;
        VimeoResolver secondaryCache = this.secondaryCache;
        if (secondaryCache != null) {
            vector = secondaryCache.sources;
            if (vector != null) {
                vector.clear();
            }
        }
        ActionHandler actionHandler = this.tertiaryCache;
        if (actionHandler != null) {
            vector = actionHandler.cache;
            if (vector != null) {
                vector.clear();
            }
        }
    }

    /**
     * Carries a label, a base URL and a parameter map. The label stays mutable, while the URL and
     * map are final.
     */
    public static final class CacheConfig {
        public final String baseUrl;
        public final Map<String, String> params;
        public String label;

        /**
         * The map reference is stored as given, so later changes the caller makes to that map show
         * through params.
         */
        public CacheConfig(String str, String str2, String str3, Map map) {
            this.label = str;
            this.baseUrl = str3;
            this.params = map;
            Strings.decode("", "");
            Strings.decode("", "");
        }
    }
}
