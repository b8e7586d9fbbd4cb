/*
 * Contract for turning a cache config into sources for a listener.
 */
package app.vimeo;

import app.browser.CacheRegistry;
import app.browser.UrlListener;

public interface SourceResolver {
   void resolve(CacheRegistry.CacheConfig config, UrlListener listener);
}
